/*
 * Holds a fixed catalog of eighteen pay items, each keyed by an integer type with a name, a money
 * amount and a description text. Static lookups scan all constants for a matching type, so a
 * caller holding only the integer can fetch one field at a time. Instance getters and setters read
 * and change a constant's fields directly.
 */
package com.seltarel.pay.cyxz;

public enum PAY {
	PayGold1(1, "新手礼包1", 1000, "今天可以再玩3局,10元即可永久无限跑酷!赠送5000金币!"),
	PayGold2(2, "新手礼包2", 1000, "今天可以再玩2局,10元即可永久无限跑酷!赠送5000金币!"),
	PayGold3(3, "新手礼包3", 1000, "今天可以再玩1局,10元即可永久无限跑酷!赠送5000金币!"),
	PayGold4(4, "复活", 1000, "跑的不够远!时间不够持久!付费10元满血复活,继续跑起来!"),
	PayGold5(5, "幸运礼包", 1000, "恭喜您获得幸运礼包机会,仅需10元立即获得4000金币!"),
	PayGold6(6, "迎战BOSS得5000金币", 1000, "跑出中国最牛人,仅需10元立即获得5000金币!"),
	PayGold7(7, "跳跃强化", 1000, "跳跃级别越高,吃到上空的金币越多,付费10元升级,就能获得满级跳跃!"),
	PayGold8(8, "冲刺强化", 1000, "冲刺时间太短?付费10元,就能获得超长的无敌冲刺时间!"),
	PayGold9(9, "磁铁强化", 1000, "吸收金币时间太短?付费10元升级,就能获得最强吸力磁铁!"),
	PayGold10(10, "金币加成强化", 1000, "金币加成时间太短?付费10元升级,就能获得最高金币加成!"),
	PayGold11(11, "购买角色", 1000, "想要解锁更酷的角色?付费10元,就能立即解锁!"),
	PayGold12(12, "超级礼包", 400, "出门遇到车祸?因祸得福啦!现在仅需4元即可获得原价10元的5000金币大礼包一份!"),
	PayGold13(13, "获得角色", 1000, "满意这个新角色吗?仅需10元,一生相伴!"),
	PayGold14(14, "复活", 1000, "跑的不够远!时间不够持久!付费10元满血复活5次,继续跑起来!"),
	PayGold15(15, "复活", 0, "跑的不够远!时间不够持久!还有满血复活机会4次,继续跑起来!"),
	PayGold16(16, "复活", 0, "跑的不够远!时间不够持久!还有满血复活机会3次,继续跑起来!"),
	PayGold17(17, "复活", 0, "跑的不够远!时间不够持久!还有满血复活机会2次,继续跑起来!"),
	PayGold18(18, "复活", 0, "跑的不够远!时间不够持久!还有满血复活机会1次,继续跑起来!");
	private int type;
	private String name;
	private int money;
	private String desc;

	private PAY(int type, String name, int money, String desc) {
		this.type = type;
		this.name = name;
		this.money = money;
		this.desc = desc;
	}

	/**
	 * Returns the name of the first constant whose type matches; the shown types 1 to 18 are
	 * distinct, so type 5 yields 幸运礼包 and an unknown type yields null.
	 */
	public static String getName(int type) {
		for (PAY c : PAY.values()) {
			if (c.getType() == type) {
				return c.name;
			}
		}
		return null;
	}

	public static int getMoney(int type) {
		for (PAY c : PAY.values()) {
			if (c.getType() == type) {
				return c.money;
			}
		}
		// An unknown type returns 0, the same amount types 15 to 18 carry, so a 0 result alone
		// does not tell them apart.
		return 0;
	}

	public static String getDesc(int type) {
		for (PAY c : PAY.values()) {
			if (c.getType() == type) {
				return c.desc;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters change the enum constant itself, which every static lookup and every caller shares.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}
}
