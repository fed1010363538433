/*
 * Holds the settings of one promo dialog: a picture, the show and cancel flags, the repeat mode
 * and the click action. All are plain fields with getters and setters that store and return values
 * unchanged.
 */
package com.ralrono.apartment.home.library.model.res;

/**
 * The home promo dialog. is_show 1 shows it, click_cancel 1 offers "don't show again", dialog_frquence 1 once, 2 daily, 3 always.
 */
public class DialogBean {

    private String pic;
    /**
     * These flags are ints with no default set here, so an unset one reads as 0, which is not a
     * value the class comment lists for any of them.
     */
    private int is_show;
    private int click_cancel;
    private int dialog_frquence;
    private int action_type;
    private String action;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getClick_cancel() {
        return click_cancel;
    }

    public void setClick_cancel(int click_cancel) {
        this.click_cancel = click_cancel;
    }

    public int getDialog_frquence() {
        return dialog_frquence;
    }

    public void setDialog_frquence(int dialog_frquence) {
        this.dialog_frquence = dialog_frquence;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
