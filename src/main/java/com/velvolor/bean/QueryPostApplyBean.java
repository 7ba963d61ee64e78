/*
 * Holds a data list of applications, each with a result string, a beause string and a nested
 * PostInfoBean that carries postName and postTypeText.
 */
package com.velvolor.bean;

import java.io.Serializable;
import java.util.List;

public class QueryPostApplyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private PostInfoBean postInfo;
        private String result;
        private String beause;

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public String getResult() {
            return result;
        }

        public String getBeause() {
            return beause;
        }

        /**
         * Only PostInfoBean is Serializable. DataBean is not, so a postInfo can be serialized on
         * its own but a whole DataBean cannot.
         */
        public static class PostInfoBean implements Serializable {
            private String postName;
            private String postTypeText;

            public String getPostName() {
                return postName;
            }

            public String getPostTypeText() {
                return postTypeText;
            }
        }
    }
}
