/*
 * Response holder for a count query. It is BaseResponseData plus a data payload whose nested
 * CountModel carries five integer counters.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * 获取各种数量的返回值
 */
public class CountResponse extends BaseResponseData {
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private CountModel data;

    public CountModel getData() {
        return data;
    }

    public void setData(CountModel data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so constructing it with new needs an enclosing CountResponse. Each
     * counter reads 0 when never set.
     */
    public class CountModel{
        private int redpacket_num;
        private int to_service;
        private int to_comment;
        private int to_qun;
        private int collect_num;

        public int getRedpacket_num() {
            return redpacket_num;
        }

        public void setRedpacket_num(int redpacket_num) {
            this.redpacket_num = redpacket_num;
        }

        public int getTo_service() {
            return to_service;
        }

        public void setTo_service(int to_service) {
            this.to_service = to_service;
        }

        public int getTo_comment() {
            return to_comment;
        }

        public void setTo_comment(int to_comment) {
            this.to_comment = to_comment;
        }

        public int getTo_qun() {
            return to_qun;
        }

        public void setTo_qun(int to_qun) {
            this.to_qun = to_qun;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }
    }
}
