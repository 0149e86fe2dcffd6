/*
 * Lottery draw response: BaseResponseData plus a LotteryResult payload. The payload holds a draw
 * count, a status and a nested DrawType with a type name and an integer type.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * 抽奖返回值
 */
public class LotteryResponse extends BaseResponseData {
    private LotteryResult data;

    public LotteryResult getData() {
        return data;
    }

    public void setData(LotteryResult data) {
        this.data = data;
    }
    public class LotteryResult{
        private int draw_count;
        private int status;
        /**
         * Null until setDraw_type runs, so getDraw_type can return null.
         */
        private DrawType draw_type;

        public int getDraw_count() {
            return draw_count;
        }

        public void setDraw_count(int draw_count) {
            this.draw_count = draw_count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DrawType getDraw_type() {
            return draw_type;
        }

        public void setDraw_type(DrawType draw_type) {
            this.draw_type = draw_type;
        }
        public class DrawType{
            private String type_name;
            /**
             * Initialized to -1, so getType returns -1 until setType runs, while draw_count and
             * status read 0 when unset.
             */
            private  int type = -1;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
