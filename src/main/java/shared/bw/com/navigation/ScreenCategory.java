/*
 * Three categories for classifying app screens.
 */
package shared.bw.com.navigation;

public enum ScreenCategory {
   OTHER,
   GAME_VIEW,
   SETTING_MENU_PAGE;
}
