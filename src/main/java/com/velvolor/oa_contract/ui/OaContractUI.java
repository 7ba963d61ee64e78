/*
 * Supplies ordered lists of BaseParBean descriptors chosen by an integer type code.
 * initOaContractUI creates a new list and picks a builder for the code. Each builder appends its
 * fixed rows to that same list and returns it. Codes without a case, such as CONTRACT_PAR2 through
 * CONTRACT_PAR6, fall to the default branch and return an empty list. No state is kept between
 * calls, so every call builds new beans.
 */
package com.velvolor.oa_contract.ui;

import com.velvolor.bean.BaseParBean;

import java.util.ArrayList;

public class OaContractUI
{
	/**
	 * Type codes read by initOaContractUI; 1 and 2 have builders, while 3 to 7 are declared but
	 * reach the default branch.
	 */
	public static final int UPDATA_CONTRACT= 1;
	public static final int CONTRACT_PAR1= 2;
	public static final int CONTRACT_PAR2= 3;
	public static final int CONTRACT_PAR3= 4;
	public static final int CONTRACT_PAR4= 5;
	public static final int CONTRACT_PAR5= 6;
	public static final int CONTRACT_PAR6= 7;
	
	
	
	
	/**
	 * Second range of codes, 110 to 114, each mapped to its own builder; they share one switch
	 * with 1 to 7, so a duplicated value would stop the class compiling.
	 */
	public static final int ContractParBMCL=110;
	public static final int ContractParFLGWLXR=111;
	public static final int ContractParFLGW=112;
	public static final int ContractParFGLD_ZJL=113;
	public static final int ContractParFDDB=114;
	
	
	/**
	 * Example: ltype 113 runs ContractParFGLD_ZJL and returns its eleven rows, while ltype 4
	 * returns an empty list; callers may change the result freely because it is built anew per
	 * call.
	 */
	public static ArrayList<BaseParBean> initOaContractUI(int ltype)
	{
		  ArrayList listV = new ArrayList<BaseParBean>();
		  switch (ltype)
		  {
		  
		  case UPDATA_CONTRACT:
	         listV = updataContract(listV);
			  break;
		  
		  case CONTRACT_PAR1:
	         listV = ContractPar1(listV);
			  break;
		  
		  case ContractParFDDB:
	         listV = ContractParFDDB(listV);
			  break;
		  
		  case ContractParFGLD_ZJL:
	         listV = ContractParFGLD_ZJL(listV);
			  break;
		  
		  case ContractParFLGW:
	         listV = ContractParFLGW(listV);
			  break;
			  
		  case ContractParFLGWLXR:
	         listV = ContractParFLGWLXR(listV);
			  break;
			  
		  case ContractParBMCL:
	         listV = ContractParBMCL(listV);
			  break;
			  
		  default:
			  break;
		  }
		return listV;
	}
	
	
	/**
	 * Seven rows; the first five use the longer constructor with a boolean and a prompt string,
	 * and the amount row also ends with 2, as does the first row of ContractParFLGWLXR.
	 */
	private static ArrayList<BaseParBean> updataContract(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("合同金额","","",1,1,0, 0,1,1,true,"请输入合同金额",2));
		 listV.add(new BaseParBean("合同事宜","","",1,1,0, 0,0,0,true,"请输入合同事宜"));
		 listV.add(new BaseParBean("当事甲方","","",1,1,0, 0,1,1,true,"请输入当时甲方"));
		 listV.add(new BaseParBean("当事乙方","","",1,1,0, 0,0,1,true,"请输入当事乙方"));
		 listV.add(new BaseParBean("当事丙方","","",0,1,0, 0,0,0,true,"请输入当事丙方"));
	     listV.add(new BaseParBean("我的部门","请选择","",1,1,0, 0,1,0));
	     listV.add(new BaseParBean("附件","上传文件","",1,1,0, 0,1,0));
		 return listV;
	 }
	
	
	/**
	 * ContractParBMCL's eight rows preceded by 合同编号, nine in all, each built with the
	 * nine-argument constructor.
	 */
	private static ArrayList<BaseParBean> ContractPar1(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("合同编号","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
		 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 return listV;
	 }
	

	

	/**
	 * Ten rows: ContractPar1's nine, with 合同编号 switched to the long constructor (first flag 1, a
	 * prompt, trailing 2), plus 法律附件 with the same flags as 审核历史.
	 */
	private static ArrayList<BaseParBean> ContractParFLGWLXR(ArrayList<BaseParBean> listV)
	 {
		listV.add(new BaseParBean("合同编号","","",1,0,0,0,1,1,true,"请输入合同编号",2));
		 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
		 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 listV.add(new BaseParBean("法律附件","上传文件","",0,1,0, 0,1,0));
		 return listV;
	 }
	
	
/**
 * Eleven rows: an 意见 row with its own prompt sits between 审核历史 and 法律附件, and 合同编号 has first flag 1
 * but keeps the short constructor.
 */
private static ArrayList<BaseParBean> ContractParFLGW(ArrayList<BaseParBean> listV)
 {
	
	 listV.add(new BaseParBean("合同编号","","",1,0,0,0,1,1));
	 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
	 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
	 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
	 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
	 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
	 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
	 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
	 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
	 listV.add(new BaseParBean("意见","请输入人意见","",1,0,1, 0,1,0));
	 listV.add(new BaseParBean("法律附件","上传文件","",0,1,0, 0,1,0));
	 return listV;
 }

	
	/**
	 * Same rows as ContractParFLGW except 法律附件, which here has an empty second string and 0 in the
	 * fifth argument where ContractParFLGW passes 上传文件 and 1.
	 */
	private static ArrayList<BaseParBean> ContractParFGLD_ZJL(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("合同编号","","",1,0,0,0,1,1));
		 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
		 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 listV.add(new BaseParBean("意见","请输入人意见","",1,0,1, 0,1,0));
		 listV.add(new BaseParBean("法律附件","","",0,0,0,0,1,0));
		 return listV;
	 }
	
	
	/**
	 * Eight rows with no 合同编号 row, the shortest of the builders reached from codes 110 to 114.
	 */
	private static ArrayList<BaseParBean> ContractParBMCL(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
		 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 return listV;
	 }
	
	
	/**
	 * Ten rows: ContractParFGLD_ZJL's list without the 意见 row.
	 */
	private static ArrayList<BaseParBean> ContractParFDDB(ArrayList<BaseParBean> listV)
	 {
		 listV.add(new BaseParBean("合同编号","","",1,0,0,0,1,1));
		 listV.add(new BaseParBean("合同金额","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("合同事宜","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("当事甲方","","",0,0,0,0,1,1));
		 listV.add(new BaseParBean("当事乙方","","",0,0,0,0,0,1));
		 listV.add(new BaseParBean("当事丙方","","",0,0,0,0,0,0));
		 listV.add(new BaseParBean("我的部门","请选择","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("附件","上传文件","",0,0,0,0,1,0));
		 listV.add(new BaseParBean("审核历史","","",0,1,0, 0,1,0));
		 listV.add(new BaseParBean("法律附件","","",0,0,0,0,1,0));
		 return listV;
	 }
}
