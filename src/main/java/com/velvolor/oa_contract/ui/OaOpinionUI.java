/*
 * Builds the ordered list of form-row descriptors (BaseParBean) for a contract screen, picked by
 * an integer screen type. initOaContractUI creates one empty list, hands it to a single builder
 * chosen by type, and returns that same list filled in. Any type it does not dispatch gives back
 * an empty list.
 */
package com.velvolor.oa_contract.ui;

import com.velvolor.bean.BaseParBean;

import java.util.ArrayList;

public class OaOpinionUI {

    public static final int CONTRACT_PAR1 = 2;
    public static final int UPDATA_CONTRACT = 1;

    /**
     * None of the codes 110–114 is checked in initOaContractUI, so passing one of them returns an
     * empty list.
     */
    public static final int ContractParBMCL = 110;      //用印（部门长审核处理）
    public static final int ContractParFLGWLXR = 111;   //用印（合同法律顾问联系人审核处理）
    public static final int ContractParFLGW = 112;      //用印（法律顾问审核处理）
    public static final int ContractParFGLD_ZJL = 113;  //用印（副校领导/总经理办公室审核处理）
    public static final int ContractParFDDB = 114;      //用印（法定代表人审核处理）

    public static final int CONTRACT_PAR2 = 3;
    public static final int CONTRACT_PAR3 = 4;
    public static final int CONTRACT_PAR4 = 5;
    public static final int CONTRACT_PAR5 = 6;
    public static final int CONTRACT_PAR6 = 7;


    /**
     * Types 2 (CONTRACT_PAR1) and 6 (CONTRACT_PAR5) both get the CurrencyPar1 rows, and 7
     * (CONTRACT_PAR6) gets CurrencyPar2. Any other value, such as 3 (CONTRACT_PAR2), falls through
     * and returns the empty list.
     */
    public static ArrayList<BaseParBean> initOaContractUI(int type) {
        ArrayList<BaseParBean> list = new ArrayList<>();
        if (type == UPDATA_CONTRACT) {
            list = updataContract(list);
        } else if (type == CONTRACT_PAR1) {     //待审核管理-用印（合同法律顾问联系人审核处理）
            list = CurrencyPar1(list);
        }else if (type == CONTRACT_PAR5){       //待审核管理-用印（对学生/会计审核处理）
            list = CurrencyPar1(list);
        }else if (type == CONTRACT_PAR6){       //待审核管理-用印（副校领导/总经理办公室审核处理）
            list = CurrencyPar2(list);
        }
        return list;
    }

    //发起合同
    private static ArrayList<BaseParBean> updataContract(ArrayList<BaseParBean> list) {
        // Adds three rows to the list it was given and returns that same object, so the caller's
        // list is filled in place.
        list.add(new BaseParBean("事由", "", "请输入事由", 1, 0, 1, 0, 1, 0));
        list.add(new BaseParBean("我的部门", "", "", 1, 1, 0, 0, 1, 0));
        list.add(new BaseParBean("附件", "上传文件", "", 1, 1, 0, 0, 1, 0));
        return list;
    }


    //用印（合同法律顾问联系人审核处理）
    private static ArrayList<BaseParBean> CurrencyPar1(ArrayList<BaseParBean> list) {
        // Four rows, in the order the screen lists them.
        list.add(new BaseParBean("事由", "", "", 0, 0, 1, 1, 1, 0));
        list.add(new BaseParBean("我的部门", "", "", 0, 0, 0, 0, 1, 0));
        list.add(new BaseParBean("附件", "", "", 0, 0, 0, 0, 1, 0));
        list.add(new BaseParBean("审核历史", "", "", 0, 1, 0, 0, 1, 0));
        return list;
    }

    //用印（副校领导/总经理办公室审核处理）
    private static ArrayList<BaseParBean> CurrencyPar2(ArrayList<BaseParBean> list){
        // The first four rows match CurrencyPar1 argument for argument, and a fifth opinion-entry
        // row is added after them.
        list.add(new BaseParBean("事由", "", "", 0, 0, 1, 1, 1, 0));
        list.add(new BaseParBean("我的部门", "", "", 0, 0, 0, 0, 1, 0));
        list.add(new BaseParBean("附件", "", "", 0, 0, 0, 0, 1, 0));
        list.add(new BaseParBean("审核历史", "", "", 0, 1, 0, 0, 1, 0));
        list.add(new BaseParBean("各领导意见建议", "", "请输入意见", 1, 0, 1, 0, 1, 0));
        return list;
    }


}
