/*
 * Holds the SplashNavigator that the status-check code reports its outcome to.
 */
package net.dorraro;

import app.listeners.SplashNavigator;

public class ConfigHolder {
    public SplashNavigator config;

    public ConfigHolder(SplashNavigator config) {
        this.config = config;
    }

}
