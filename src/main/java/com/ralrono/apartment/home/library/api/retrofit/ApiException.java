/*
 * Turns server result codes into an unchecked exception. The message is looked up from a small
 * code table, or a ready message is passed in directly.
 */
package com.ralrono.apartment.home.library.api.retrofit;

public class ApiException extends RuntimeException {

    /**
     * 请求code
     */
    public static final int SUCCEED = 1;
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;


    /**
     * 请求的信息
     */
    public static final String END_DATA = "暂无更多数据";

    public ApiException(String message) {
        super(message);
    }


    public ApiException(int code) {
        this(codeToMessage(code));
    }

    /**
     * Only the three listed codes are mapped; any other code leaves the message at its initial
     * value.
     */
    private static String codeToMessage(int code) {
        String message = "";
        switch (code) {
            case SUCCEED:
                message = "false";
                break;
            case USER_NOT_EXIST:
                message = "用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            default:
                break;
        }
        return message;
    }
}
