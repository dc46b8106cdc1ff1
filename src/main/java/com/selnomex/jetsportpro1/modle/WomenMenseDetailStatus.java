package com.selnomex.jetsportpro1.modle;

/**生理详细状态
 */
public enum WomenMenseDetailStatus {
	/**非生理期*/
	NONE,
	/**安全期*/
	SECURITYPERIOD,
	/**生理期*/
	MENSEPERIOD,
	/**下次生理期*/
	NEXTMENSEPERIOD,
	/**排卵期*/
	OVULATIIONPERIOD,
	/**排卵日*/
	OVULATIONDAY;
}
