/*
 * Holds a serializable list of history entries, each a pair of strings: the entry text and its
 * time.
 */
package com.allavan.crmclientapp.android.modules.nearby.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryBean implements Serializable{
    private List<StringlistBean> stringlistBeans;

    public List<StringlistBean> getStringlistBeans() {
        return stringlistBeans;
    }

    public void setStringlistBeans(List<StringlistBean> stringlistBeans) {
        this.stringlistBeans = stringlistBeans;
    }

    /**
     * The nested entry type also implements Serializable, which Java serialization requires of
     * every list element when a HistoryBean is written out.
     */
    public static class StringlistBean implements Serializable {
        private String historyText;
        /**
         * The time is kept as a plain string; nothing here parses it or orders the entries by it.
         */
        private String time;

        public String getHistoryText() {
            return historyText;
        }

        public void setHistoryText(String historyText) {
            this.historyText = historyText;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
