/*
 * Holds a reply of result and message strings, an AssignTaskId, and a top-level array of GetData
 * kinds, each with a kind id and name and its own UseInfo array. Both array levels start empty.
 * Walking getResponseData() and then each getUseInfos() on unset data therefore runs zero times
 * instead of failing on null. All classes are Serializable, with a fixed serialVersionUID only on
 * the outer one.
 */
package com.green.bean;

import java.io.Serializable;

public class ExpandRoomCleanBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String message;
    private String result;
    /**
     * Here ResponseData is itself the array, not an object wrapping one as in the other beans of
     * this package.
     */
    private GetData[] ResponseData = new GetData[0];
    /**
     * Kept next to the response array; nothing in this class links it to a particular GetData
     * entry.
     */
    private String AssignTaskId;//分配的任务的id

    public GetData[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(GetData[] datas) {
        ResponseData = datas;
    }
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getAssignTaskId() {
        return AssignTaskId;
    }

    public void setAssignTaskId(String assignTaskId) {
        AssignTaskId = assignTaskId;
    }
    public static class GetData implements Serializable {

        private String KindId;
        private String KindName;
        /**
         * Empty by default. For example, a GetData created with new where only setKindName is
         * called still returns a length-0 array here.
         */
        private UseInfo[] UseInfos = new UseInfo[0];

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getKindId() {
            return KindId;
        }

        public void setKindId(String kindId) {
            KindId = kindId;
        }

        public UseInfo[] getUseInfos() {
            return UseInfos;
        }

        public void setUseInfos(UseInfo[] useInfos) {
            UseInfos = useInfos;
        }

        /**
         * Static class nested inside GetData, so instances need no enclosing GetData or outer
         * bean.
         */
        public static class UseInfo implements Serializable {

            private String Id;
            private String Parentid;
            private String Name;
            private String CreateTime;
            /**
             * A count kept as a string; parse it before doing arithmetic, since "3" + "2" as
             * strings gives "32", not 5.
             */
            private String GoodsNum;

            public String getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                GoodsNum = goodsNum;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getParentid() {
                return Parentid;
            }

            public void setParentid(String parentid) {
                Parentid = parentid;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }
        }
    }
}
