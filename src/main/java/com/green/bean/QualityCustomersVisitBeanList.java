package com.green.bean;

import java.util.List;

/**
 * Holds only the visit list, with no result or message fields. The list is null until set.
 */
public class QualityCustomersVisitBeanList {

    private List<QualityCustomersVisitInfosBean> QualityCustomersVisitInfos;

    public List<QualityCustomersVisitInfosBean> getQualityCustomersVisitInfos() {
        return QualityCustomersVisitInfos;
    }

    public void setQualityCustomersVisitInfos(List<QualityCustomersVisitInfosBean> QualityCustomersVisitInfos) {
        this.QualityCustomersVisitInfos = QualityCustomersVisitInfos;
    }

    public static class QualityCustomersVisitInfosBean {

        private String AgentAgreementName;
        private String AgentAgreementNo;
        private String ID;

        public String getAgentAgreementName() {
            return AgentAgreementName;
        }

        public void setAgentAgreementName(String AgentAgreementName) {
            this.AgentAgreementName = AgentAgreementName;
        }

        public String getAgentAgreementNo() {
            return AgentAgreementNo;
        }

        public void setAgentAgreementNo(String AgentAgreementNo) {
            this.AgentAgreementNo = AgentAgreementNo;
        }

        /**
         * The accessor is getID, so bean introspection names this property ID, keeping both
         * capitals.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
