package com.allavan.crmclientapp.android.data.preference;

/**
 * Settings kept by PreferenceHelper: each has its preference key and the type of its value.
 */
public enum MainSettings {
    SETTINGS__USERNAME("settings_username", String.class);

    private final String id;
    private final Class<?> type;

    MainSettings(String id, Class<?> type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public Class<?> getType() {
        return type;
    }
}
