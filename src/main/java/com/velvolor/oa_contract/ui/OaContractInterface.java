/*
 * Builds and sends one request type, and holds the string identifiers for the others. Each
 * constant's value is the same text as its own name. UpdateWjspApproval turns a parameter map into
 * JSON and hands it to the shared DataInterface singleton's OKHttpPost, together with the caller's
 * Activity and tag. Those two fields are set only by the two-argument constructor, so that
 * constructor must be used before posting.
 */
package com.velvolor.oa_contract.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;

import java.util.Map;

public class OaContractInterface
{
	/**
	 * Activity passed to every post; it stays null when the no-argument constructor is used.
	 */
	Activity mContext;
	/**
	 * Tag forwarded unchanged to OKHttpPost, alongside the request identifier.
	 */
	String TAG;
	/**
	 * Each identifier's value equals its own name, so the constant and the key sent stay
	 * identical; only 添加文件审批 is used inside this class.
	 */
	public static final String 获取合同会签审核人员 = "获取合同会签审核人员";
	public static final String 上传签字 = "上传签字";
	public static final String 我的合同会签 = "我的合同会签";
	public static final String 合同会签归档 = "合同会签归档";
	public static final String 被传阅人提交传阅 = "被传阅人提交传阅";									
	public static final String 传阅已阅 = "传阅已阅";
	public static final String 传阅阅批 = "传阅阅批";
	public static final String 我的传阅 = "我的传阅";
	public static final String 获取当前审核人是否为最后一步 = "获取当前审核人是否为最后一步";
	public static final String 删除合同会签 = "删除合同会签";
	public static final String 撤回合同会签 = "撤回合同会签";
	public static final String 合同会签管理 = "合同会签管理";
	public static final String 催办合同会签 = "催办合同会签";
	public static final String 获取部门领导 = "获取部门领导";
	public static final String 获取审核历史 = "获取审核历史";
	public static final String 删除流程 = "删除流程";
	public static final String 流程是否结束_删除 = "流程是否结束_删除";
	public static final String 添加审核人 = "添加审核人";
	public static final String 添加流程变量 = "添加流程变量";
	public static final String 添加传阅人 = "添加传阅人";
	public static final String 修改流程审核人 = "修改流程审核人";
	public static final String 删除审核人信息 = "删除审核人信息";
	public static final String 获取收藏分组信息 = "获取收藏分组信息";
	public static final String 添加收藏 = "添加收藏";
	public static final String 上传文件 = "上传文件";
	public static final String 上传图片 = "上传图片";
	public static final String 添加文件审批 = "添加文件审批";
	public static final String 获取通用审批的审批人 = "获取通用审批的审批人";
	public static final String 获取通用审批下一个审核人 = "获取通用审批下一个审核人";
	public static final String 文件审批详情 = "文件审批详情";
	public static final String 修改通用审批审核人的信息 = "修改通用审批审核人的信息";
	public static final String 待办事项 = "待办事项";									
	public static final String 已办事项 = "已办事项";	
	public static final String 办理中 = "办理中";
	public static final String 流程待办 = "流程待办";
	public static final String 流程已办 = "流程已办";
	public static final String 流程办理中 = "流程办理中";
	public static final String 获取流程节点接口 = "获取流程节点接口";
	public static final String 按ID启动流程 = "按ID启动流程";
	public static final String 按名称启动流程 = "按名称启动流程";
	public static final String 执行流程 = "执行流程";
	public static final String 获取通用审批的审批人信息= "获取通用审批的审批人信息";
	public static final String 添加签字 = "添加签字";
	/**
	 * Leaves mContext and TAG null, so a post from such an instance passes null for both.
	 */
	public OaContractInterface()
	{
		super();
	}
	public OaContractInterface(Activity aty,String tag)
	{
		super();
		mContext=aty;
		TAG=tag;
	}
	
	
	/**
	 * Serializes par with fastjson into a JSON object string, e.g. {"id":"7"} for a one-entry map,
	 * and posts it to Comm.UpdateWjspApproval under the 添加文件审批 identifier; any reply comes back
	 * through DataInterface, since the method returns nothing.
	 */
	public void UpdateWjspApproval(Map<String,String> par)
	{
		String json = JSON.toJSONString(par);
		DataInterface.getInstance().OKHttpPost(mContext, TAG, 添加文件审批,Comm.UpdateWjspApproval, json);
	}
	
}
