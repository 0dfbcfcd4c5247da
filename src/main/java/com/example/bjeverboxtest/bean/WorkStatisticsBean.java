package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the personal/organisation statistics: one StatisticsBean per unit (name holds
 * "中队"/"大队" for squadrons and brigades) with its total and the counts of its members.
 */
public class WorkStatisticsBean {

    private List<StatisticsBean> data;

    public List<StatisticsBean> getData() {
        return data;
    }

    public static class StatisticsBean {
        private String name;
        private String count;
        private List<Bean> list;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public List<Bean> getList() {
            return list;
        }

        public static class Bean {
            private String name;
            private String count;

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
