// Stand-in for the app's REST server (test-side code): accounts. SMS codes (printed, since no SMS is sent),
// register, password / SMS-code / token login, WeChat openid login and phone binding, nickname, password,
// phone and avatar changes, the "mine" page, the OSS certificate and feedback.
package com.pelravex.app.apiserver;

import com.google.gson.JsonObject;
import com.pelravex.app.apiserver.ApiServerStub.ApiError;
import com.pelravex.app.apiserver.ApiServerStub.Handler;
import com.pelravex.app.apiserver.Store.User;

import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, Handler> routes, Store s) {
        routes.put("sms/send", r -> {
            String tel = r.str("tel_num"), event = r.str("event");
            if (!tel.matches("1\\d{10}")) throw new ApiError("手机号码格式不正确");
            if (event.equals("register") && s.byTel(tel) != null) throw new ApiError("该手机号已注册");
            if (event.equals("forgetpwd") && s.byTel(tel) == null) throw new ApiError("该手机号未注册");
            s.sendSms(tel, event);
            return "发送成功";
        });
        routes.put("user/register", r -> {
            Req reg = r.sub("reg_info");
            String tel = reg.str("tel_num");
            if (s.byTel(tel) != null) throw new ApiError("该手机号已注册");
            code(s, tel, reg.str("captcha"));
            if (reg.str("g_pwd").isEmpty()) throw new ApiError("密码不能为空");
            User u = s.newUser(tel);
            u.pwd = reg.str("g_pwd").toLowerCase();
            return userInfo(u);
        });
        routes.put("user/login", r -> {
            Req login = r.sub("login_info");
            String type = login.str("login_type"), tel = login.str("phone_bind");
            User u;
            if (type.equals("1")) {
                u = s.byTel(tel);
                if (u == null || u.pwd.isEmpty() || !u.pwd.equalsIgnoreCase(login.str("g_pwd"))) throw new ApiError("账号或密码错误");
            } else if (type.equals("2")) {
                code(s, tel, login.str("captcha"));
                u = s.byTel(tel);
                if (u == null) u = s.newUser(tel);
            } else {
                u = login.str("g_token").isEmpty() ? s.user(r.sub("login_info")) : s.authed(login.str("g_uid"), login.str("g_token"));
                if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            }
            return userInfo(u);
        });
        routes.put("user/third", r -> {
            Req bind = r.sub("bind_info");
            String openid = bind.str("openid");
            if (openid.isEmpty() || !bind.str("platform").equals("wechat")) throw new ApiError("授权信息无效");
            User u = s.byOpenid(openid);
            if (u == null) {
                u = s.newUser("");
                u.openid = openid;
                u.nickname = "微信用户";
            }
            return userInfo(u);
        });
        routes.put("user/phone_bind", r -> {
            Req bind = r.sub("bind_info");
            User u = s.authed(bind.str("g_uid"), bind.str("g_token"));
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            String tel = bind.str("tel_num");
            code(s, tel, bind.str("captcha"));
            User owner = s.byTel(tel);
            if (owner != null && owner != u) {
                if (!owner.openid.isEmpty()) throw new ApiError("该手机号已绑定其他微信");
                owner.openid = u.openid;
                s.users.remove(u.uid);
                return userInfo(owner);
            }
            u.tel = tel;
            return userInfo(u);
        });
        routes.put("user/saveNickname", r -> {
            Req info = r.sub("save_info");
            User u = saver(s, r, info);
            if (info.str("nickname").isEmpty()) throw new ApiError("请输入您的用户名");
            u.nickname = info.str("nickname");
            return userInfo(u);
        });
        routes.put("user/resetpwd", r -> {
            Req info = r.sub("save_info");
            User u = saver(s, r, info);
            if (!u.pwd.isEmpty() && !u.pwd.equalsIgnoreCase(info.str("g_pwd"))) throw new ApiError("当前登录密码错误");
            if (info.str("n_pwd").isEmpty()) throw new ApiError("请输入新登录密码");
            u.pwd = info.str("n_pwd").toLowerCase();
            return "修改成功";
        });
        routes.put("user/forgetPwd", r -> {
            Req info = r.sub("save_info");
            User u = s.byTel(info.str("tel_num"));
            if (u == null) throw new ApiError("该手机号未注册");
            code(s, u.tel, info.str("captcha"));
            if (info.str("g_pwd").isEmpty()) throw new ApiError("密码不能为空");
            u.pwd = info.str("g_pwd").toLowerCase();
            return "修改成功";
        });
        routes.put("user/changemobile", r -> {
            Req info = r.sub("save_info");
            User u = saver(s, r, info);
            String tel = info.str("tel_num");
            if (!u.phoneVerified) {
                if (!tel.equals(u.tel)) throw new ApiError("请先验证当前绑定的手机号");
                code(s, tel, info.str("captcha"));
                u.phoneVerified = true;
                return "验证成功";
            }
            User owner = s.byTel(tel);
            if (owner != null && owner != u) throw new ApiError("该手机号已被使用");
            code(s, tel, info.str("captcha"));
            u.tel = tel;
            u.phoneVerified = false;
            return "换绑成功";
        });
        routes.put("user/change_avatar", r -> {
            User u = loggedIn(s, r);
            if (r.str("pic_path").isEmpty()) throw new ApiError("头像地址为空");
            u.avatar = r.str("pic_path");
            return u.avatar;
        });
        routes.put("mine", r -> {
            User u = s.user(r);
            JsonObject mine = s.seed.getAsJsonObject("mine").deepCopy();
            mine.add("banners", s.seed.get("banners"));
            JsonObject total = new JsonObject();
            total.addProperty("reserve_num", String.valueOf(u == null ? 0 : s.reservations.stream()
                    .filter(x -> x.uid.equals(u.uid) && (x.status == 0 || x.status == 2)).count()));
            total.addProperty("subscribe_num", String.valueOf(u == null ? 0 : s.subscriptions.stream().filter(x -> x.uid.equals(u.uid)).count()));
            mine.add("total", total);
            return mine;
        });
        routes.put("oss_certificate", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("AccessKeyId", "STS.stub");
            o.addProperty("AccessKeySecret", "stub-secret");
            o.addProperty("SecurityToken", s.token());
            o.addProperty("Expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            return o;
        });
        routes.put("feedback", r -> {
            JsonObject f = r.body.deepCopy();
            for (String k : new String[]{"sign1", "sign2", "os_type", "os_version", "network", "version_code", "package_name"}) f.remove(k);
            s.feedback.add(f);
            System.out.println("[feedback] " + f);
            return "提交成功";
        });
    }

    /** The logged-in user of the request (g_uid in the body, g_token in the token header). */
    static User loggedIn(Store s, Req r) {
        User u = s.user(r);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    /** save_info requests carry g_uid and the user's reg_token (g_token) of their own. */
    private static User saver(Store s, Req r, Req info) {
        User u = s.authed(info.str("g_uid").isEmpty() ? r.str("g_uid") : info.str("g_uid"), info.str("g_token"));
        if (u == null) u = s.user(r);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    private static void code(Store s, String tel, String code) {
        if (code.isEmpty()) throw new ApiError("验证码不能为空");
        if (!s.checkSms(tel, code)) throw new ApiError("验证码错误");
    }

    static JsonObject userInfo(User u) {
        JsonObject i = new JsonObject();
        i.addProperty("g_uid", u.uid);
        i.addProperty("user_type", u.userType);
        i.addProperty("nickname", u.nickname);
        i.addProperty("g_token", u.token);
        i.addProperty("gender", u.gender);
        i.addProperty("avatar", u.avatar);
        i.addProperty("city", u.city);
        i.addProperty("province", u.city);
        i.addProperty("wx_union_id", u.openid.isEmpty() ? "" : "union-" + u.openid);
        i.addProperty("wx_open_id", u.openid);
        i.addProperty("reg_token", u.regToken);
        i.addProperty("phone_bind", u.tel);
        i.addProperty("sub_title", u.tel.isEmpty() ? "未绑定手机" : u.tel.substring(0, 3) + "****" + u.tel.substring(7));
        JsonObject o = new JsonObject();
        o.add("user_info", i);
        return o;
    }
}
