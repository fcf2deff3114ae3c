/*
 * Callback contract for application startup, split into privacy-agreed, privacy-denied, and
 * run-regardless cases.
 */
package cn.com.elrotor.composebase;

public interface IApplicationInitHandler {
    void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication application, boolean isActive);

    void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication application);

    void onApplicationInitWithPrivacyDenied(ComposeBaseApplication application);
}
