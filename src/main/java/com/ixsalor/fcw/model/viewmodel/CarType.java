/*
 * Groups car series for a brand picker. Each CarType has a group name and its list of series, and
 * each series can later hold its year and displacement variants. Server fields have only getters.
 * sortName, sortLetters and list have setters because the app fills them after loading.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.util.List;

/**
 * Description: 品牌下的车系分组
 */
public class CarType {
	private String name;
	private List<InnerCarType> xin_list;

	public String getName() {
		return name;
	}

	public List<InnerCarType> getXin_list() {
		return xin_list;
	}

	/**
	 * 车系（品牌型号）
	 */
	public static class InnerCarType {
		/**
		 * 车系id、品牌类型id
		 */
		private int p_id, type_id;
		private String name;
		/**
		 * 本地：所属分组名
		 */
		private String sortName, sortLetters;
		/**
		 * 本地：请求后填入的年款排量
		 */
		private List<CarSubType> list;

		public int getP_id() {
			return p_id;
		}

		public int getType_id() {
			return type_id;
		}

		public String getName() {
			return name;
		}

		public void setSortName(String sortName) {
			this.sortName = sortName;
		}

		public String getSortLetters() {
			return sortLetters;
		}

		public void setSortLetters(String sortLetters) {
			this.sortLetters = sortLetters;
		}

		public List<CarSubType> getList() {
			return list;
		}

		/**
		 * list is null until setList stores the variants fetched for this series, so readers must
		 * check for null first.
		 */
		public void setList(List<CarSubType> list) {
			this.list = list;
		}

		/**
		 * 年款、排量
		 */
		public static class CarSubType {
			/**
			 * Variant fields come only through getters, so these values are exactly what
			 * reflection filled, or 0 and null when absent.
			 */
			private int type_id, pin_info_id;
			private String year, output;

			public int getType_id() {
				return type_id;
			}

			public int getPin_info_id() {
				return pin_info_id;
			}

			public String getYear() {
				return year;
			}

			public String getOutput() {
				return output;
			}
		}
	}
}
