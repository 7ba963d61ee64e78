/*
 * Read-only nesting of a page object that holds records, each wrapping a department with an id and
 * a name.
 */
package com.velvolor.bean;

import java.util.List;

public class BmSelectBean {
    private UserOrgPageBean userOrgPage;

    public UserOrgPageBean getUserOrgPage() {
        return userOrgPage;
    }

    public static class UserOrgPageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * The department is reached through getUserOrgPage().getRecords().get(i).getSysDept().
             * Each level may be null, so check before going deeper.
             */
            private SysDeptBean sysDept;

            public SysDeptBean getSysDept() {
                return sysDept;
            }

            public static class SysDeptBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
