/*
 * Maps the same integer type codes to BaseParBean lists for a different set of rows, with only
 * three live cases. initOaContractUI fills a new list through updataContract for code 1 and
 * through CurrencyPar1 for codes 2 and 6. Every other code, including 110 to 114, returns an empty
 * list.
 */
package com.velvolor.oa_contract.ui;

import com.velvolor.bean.BaseParBean;

import java.util.ArrayList;

public class OaCurrencyUI
{
	public static final int UPDATA_CONTRACT= 1;
	public static final int CONTRACT_PAR1= 2;
	public static final int CONTRACT_PAR2= 3;
	public static final int CONTRACT_PAR3= 4;
	public static final int CONTRACT_PAR4= 5;
	public static final int CONTRACT_PAR5= 6;
	public static final int CONTRACT_PAR6= 7;
	
	public static final int ContractParBMCL=110;
	public static final int ContractParFLGWLXR=111;
	public static final int ContractParFLGW=112;
	public static final int ContractParFGLD_ZJL=113;
	public static final int ContractParFDDB=114;
	
	
	public static ArrayList<BaseParBean> initOaContractUI(int ltype)
	{
		  ArrayList listV = new ArrayList<BaseParBean>();
		  switch (ltype)
		  {
		  
		  case UPDATA_CONTRACT:
	        listV = updataContract(listV);
			  break;
		  
		  case CONTRACT_PAR1:
	        listV = CurrencyPar1(listV);
			  break;
			  
		  // CONTRACT_PAR5 (6) shares CurrencyPar1 with CONTRACT_PAR1, so both codes give identical
		  // seven-row lists.
		  case CONTRACT_PAR5:
	        listV = CurrencyPar1(listV);
			  break;
			  
		  default:
			  break;
		  }
		return listV;
	}
	
	
	/**
	 * Seven rows; only 申请内容 uses the prompt form, 审批详情 passes its prompt as the third string, and
	 * 审批人 and 抄送人 use the ten-argument form ending in true.
	 */
	private static ArrayList<BaseParBean> updataContract(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("申请内容","","",1,1,0, 0,1,0,true,"请输入申请内容"));
		 listV.add(new BaseParBean("审批详情","","请输入审批详情",1,0,1, 0,1,0));
		 listV.add(new BaseParBean("所在部门","","",1,1,0, 0,1,0));
		 listV.add(new BaseParBean("审批人","","",1,0,0, 0,1,0,true));
	     listV.add(new BaseParBean("抄送人","","",0,0,0, 0,1,0,true));
		 listV.add(new BaseParBean("图片","上传图片","",1,1,0, 0,1,0));
	     listV.add(new BaseParBean("附件","上传文件","",1,1,0, 0,1,0));
		 return listV;
	 }
	
	/**
	 * Seven rows: drops 审批人, keeps 抄送人 with true and ends with 审核历史; 申请内容 passes false and an
	 * empty prompt.
	 */
	private static ArrayList<BaseParBean> CurrencyPar1(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("申请内容","","",0,0,0,0,1,0,false,""));
		 listV.add(new BaseParBean("审批详情","","",0,0,1, 1,1,0));
		 listV.add(new BaseParBean("所在部门","","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("抄送人","","",0,0,0,0,1,0,true));
	     listV.add(new BaseParBean("图片","","",0,0,0, 0,1,0));
		 listV.add(new BaseParBean("附件","","",0,0,0, 0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 return listV;
	 }
}
