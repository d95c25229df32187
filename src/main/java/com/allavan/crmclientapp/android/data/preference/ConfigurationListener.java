package com.allavan.crmclientapp.android.data.preference;

/**
 * Receives the changed setting and its new value as an untyped Object.
 */
public interface ConfigurationListener {
    /**
     * @param config 配置项
     * @param val    配置值
     */
    void onConfigurationChanged(MainSettings config, Object val);

}
