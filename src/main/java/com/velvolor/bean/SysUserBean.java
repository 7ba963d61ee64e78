/*
 * Carries one user's record as string fields plus two nested objects. One is the class the user is
 * in, which holds a bzr object and a professional object with its own department. The other is a
 * separate organization. Every field is read through a getter, and none has a setter or
 * constructor, so values come only from whatever fills the fields from outside. Any getter, nested
 * ones included, returns null when its field was never filled.
 */
package com.velvolor.bean;

public class SysUserBean {
    private String id;
    private String userName;
    private String userType;
    private String xBM;
    private String sFZJH;
    private String cSDMTEXT;
    private String rYH;
    private String mZMTEXT;
    private String zZMMMTEXT;
    private String cSRQ;
    private String avatar;
    private String phone;
    private String loginId;
    /**
     * May be null; reaching the department takes three calls, getClassInfo, getProfessional and
     * getDepartment, and each result needs a null check before the next call.
     */
    private ClassInfoBean classInfo;
    /**
     * Separate from ClassInfoBean's department: its dWMC and id are held here on their own and may
     * differ from those.
     */
    private SysOrganizationBean sysOrganization;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Getters keep the field's spelling with the first letter capitalised, as xBM to getXBM.
     */
    public String getXBM() {
        return xBM;
    }

    public String getSFZJH() {
        return sFZJH;
    }

    public String getCSDMTEXT() {
        return cSDMTEXT;
    }

    public String getRYH() {
        return rYH;
    }

    public String getMZMTEXT() {
        return mZMTEXT;
    }

    public String getZZMMMTEXT() {
        return zZMMMTEXT;
    }

    public String getCSRQ() {
        return cSRQ;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginId() {
        return loginId;
    }

    public ClassInfoBean getClassInfo() {
        return classInfo;
    }

    public SysOrganizationBean getSysOrganization() {
        return sysOrganization;
    }

    /**
     * Holds the class's own strings beside two nested objects; the flat bZRGHNAME and fDYNAME
     * strings sit next to the bzr object, which carries its own id and avatar.
     */
    public static class ClassInfoBean {
        private String bJMC;
        private String id;
        private String bZRGHNAME;
        private String fDYNAME;
        private BzrBean bzr;
        private ProfessionalBean professional;

        public String getBJMC() {
            return bJMC;
        }

        public String getId() {
            return id;
        }

        public String getBZRGHNAME() {
            return bZRGHNAME;
        }

        public String getFDYNAME() {
            return fDYNAME;
        }

        public BzrBean getBzr() {
            return bzr;
        }

        public ProfessionalBean getProfessional() {
            return professional;
        }

        public static class BzrBean {
            private String id;
            private String avatar;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * Second level under ClassInfoBean; its department is the third level and may be null on
         * its own.
         */
        public static class ProfessionalBean {
            private String zYMC;
            private String id;
            private DepartmentBean department;

            public String getZYMC() {
                return zYMC;
            }

            public String getId() {
                return id;
            }

            public DepartmentBean getDepartment() {
                return department;
            }

            public static class DepartmentBean {
                private String dWMC;
                private String id;

                public String getDWMC() {
                    return dWMC;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }

    public static class SysOrganizationBean {
        private String dWMC;
        private String id;

        public String getDWMC() {
            return dWMC;
        }

        public String getId() {
            return id;
        }
    }
}
