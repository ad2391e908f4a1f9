/*
 * Models a reply whose ResponseData is a list directly, not a wrapper object, and each entry is a
 * food name and a checked flag. Unlike most entries in these beans, these have setters, so callers
 * can change names and flags in place on the parsed list.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MenuEditorDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private List<ResponseDataBean> ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseDataBean> getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String FoodName;
        /**
         * The flag is held as a string, not a boolean.
         */
        private String IsChecked;

        public String getFoodName() {
            return FoodName;
        }

        public void setFoodName(String foodName) {
            FoodName = foodName;
        }

        public String getIsChecked() {
            return IsChecked;
        }

        public void setIsChecked(String isChecked) {
            IsChecked = isChecked;
        }
    }
}
