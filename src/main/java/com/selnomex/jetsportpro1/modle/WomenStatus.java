/*
 * Top-level cycle-tracking status, each constant paired with a fixed int code from 1 to 5 for
 * storage.
 */
package com.selnomex.jetsportpro1.modle;

/**生理大状态
 */
public enum WomenStatus {	
	/**不使用生理记录*/
	NONE(1),
	/**生理记录*/
	MENES(2),
	/**孕育记录*/
	PREREADY(3),
	/**孕期记录*/
	PREING(4),
	/**哺乳期记录*/
	MAMAMI(5);
	
	private int value = 0;  
    private WomenStatus(int value) {    //    必须是private的，否则编译错误  
        this.value = value;  
    }      
	public int getValue() {
		return value;
	}
	/**
	 * Unknown codes, such as 0 or 9, fall back to NONE rather than failing.
	 */
	public static WomenStatus getStatusByValue(int value){
		WomenStatus status;
		switch (value) {
		case 1:
			status = NONE;
			break;
		case 2:
			status = MENES;
			break;
		case 3:
			status = PREREADY;
			break;
		case 4:
			status = PREING;
			break;
		case 5:
			status = MAMAMI;
			break;
		default:
			status = NONE;
			break;
		}
		return status;
	}
}
