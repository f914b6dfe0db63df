/*
 * Holds one withdrawal history entry as plain getters and setters over eight fields, every one of
 * them a String, including the gold, amount and creation time. Nothing is parsed, checked or
 * converted here, so callers must turn these strings into numbers or dates themselves.
 */
package com.torsanor.yyushejiao.model.withdraw;

public class WithdrawHisItemVo {

		/**
		 * Each getter returns whatever its matching setter last stored, or null if that setter was
		 * never called.
		 */
		private String orderId;
		private String gold;
		private String amount;
		private String statue;
		private String channel;
		private String forwordCode;
		private String amountName;
		private String createTime;
		
		
		public String getOrderId() {
			return orderId;
		}
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public String getGold() {
			return gold;
		}
		public void setGold(String gold) {
			this.gold = gold;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getStatue() {
			return statue;
		}
		public void setStatue(String statue) {
			this.statue = statue;
		}
		public String getChannel() {
			return channel;
		}
		public void setChannel(String channel) {
			this.channel = channel;
		}
		public String getForwordCode() {
			return forwordCode;
		}
		public void setForwordCode(String forwordCode) {
			this.forwordCode = forwordCode;
		}
		
		public String getAmountName() {
			return amountName;
		}
		public void setAmountName(String amountName) {
			this.amountName = amountName;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		
	
}
