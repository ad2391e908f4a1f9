/*
 * Holds a Days string, an IsPass string and two lists of single-text items, one of TheoryTestsBean
 * and one of BehavioralIndicatorsBean. Every method stores or returns a field. Both nested types
 * are static and Serializable, so each can be built on its own.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class OpenPromotionInfor implements Serializable{

    private String Days;
    /**
     * Days and IsPass are Strings, not numbers or booleans. Days needs parsing before any
     * arithmetic, and IsPass carries whatever text was stored.
     */
    private String IsPass;
    /**
     * Both lists are null until set, and the getters hand back the stored list itself. Check for
     * null before iterating.
     */
    private List<TheoryTestsBean> TheoryTests;
    private List<BehavioralIndicatorsBean> BehavioralIndicators;

    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public String getIsPass() {
        return IsPass;
    }

    public void setIsPass(String IsPass) {
        this.IsPass = IsPass;
    }

    public List<TheoryTestsBean> getTheoryTests() {
        return TheoryTests;
    }

    public void setTheoryTests(List<TheoryTestsBean> TheoryTests) {
        this.TheoryTests = TheoryTests;
    }

    public List<BehavioralIndicatorsBean> getBehavioralIndicators() {
        return BehavioralIndicators;
    }

    public void setBehavioralIndicators(List<BehavioralIndicatorsBean> BehavioralIndicators) {
        this.BehavioralIndicators = BehavioralIndicators;
    }

    /**
     * Wraps one description string, so a list of these is in effect a list of texts.
     */
    public static class TheoryTestsBean implements Serializable{

        private String TheoryTestDescription;

        public String getTheoryTestDescription() {
            return TheoryTestDescription;
        }

        public void setTheoryTestDescription(String TheoryTestDescription) {
            this.TheoryTestDescription = TheoryTestDescription;
        }
    }

    public static class BehavioralIndicatorsBean implements Serializable{

        private String BehavioralIndicatorDescription;

        public String getBehavioralIndicatorDescription() {
            return BehavioralIndicatorDescription;
        }

        public void setBehavioralIndicatorDescription(String BehavioralIndicatorDescription) {
            this.BehavioralIndicatorDescription = BehavioralIndicatorDescription;
        }
    }
}
