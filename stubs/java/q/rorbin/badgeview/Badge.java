// Stand-in for BadgeView 1.1 Badge: a number or dot badge shown on a target view.
package q.rorbin.badgeview;

public interface Badge {

    /** Shows the number: 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** Shows the text: "" shows a plain dot, null hides the badge. */
    Badge setBadgeText(String badgeText);

    Badge setBadgeBackgroundColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /** How far the badge sits in from the target's top right corner. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(android.view.View view);

    void hide(boolean animate);
}
