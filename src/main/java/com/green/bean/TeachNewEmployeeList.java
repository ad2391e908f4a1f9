package com.green.bean;

import java.util.List;

/**
 * "NewStarfs": [{
"ID": "2EA4AE2E-E29B-4E24-853A-85C3BEC45DED",
"NewStarfName": "张三",
"NewStarfNo": "1001",
"NewStarfPosition": "值班经理"
}, {
"ID": "D8FE805B-56D1-459B-918B-61436D791410",
"NewStarfName": "张三1",
"NewStarfNo": "1002",
"NewStarfPosition": "餐厅经理"
}]
 */
public class TeachNewEmployeeList {

	/**
	 * The NewStarfs key keeps the sample's spelling. Unlike the other beans there is no result or
	 * message wrapper.
	 */
	private List<TeachNewEmployeesBean> NewStarfs;

	public List<TeachNewEmployeesBean> getNewStarfs() {
		return NewStarfs;
	}

	public void setNewStarfs(List<TeachNewEmployeesBean> NewStarfs) {
		this.NewStarfs = NewStarfs;
	}
}
