package com.bratenor.qgsq.bean;

import java.util.List;

/**
 * 版本查询结果
 */
public class ApkBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String number;
        private String interlink;
        private String describe;

        public String getNumber() {
            return number;
        }

        public String getInterlink() {
            return interlink;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
