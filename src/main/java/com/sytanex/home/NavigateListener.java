/*
 * Callback pair for a navigate action and a cancel click.
 */
package com.sytanex.home;

public interface NavigateListener {
    void onNavigate();
    void onCancelClick();
}
