/*
 * Holds 31 independent String values, p01 through p31, as an embeddable JPA value type, with one
 * getter and setter per slot and no checks or links between slots. Each getter carries @Transient,
 * so when the owning entity uses property access none of the slots is mapped to a column; under
 * field access those getter annotations are not consulted. toString reports every slot by
 * reflection, and clone gives a field-for-field copy.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class DailyProperty implements Serializable, Cloneable {

	/**
	 * Version stamp for Java serialization; changing it makes streams written with the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1947001494031808655L;

	/**
	 * All 31 slots start as null and the setters accept null, so callers must handle null from any
	 * getter.
	 */
	private String p01, p02, p03, p04, p05, p06, p07, p08, p09, p10,
					p11, p12, p13, p14, p15, p16, p17, p18, p19, p20,
					p21, p22, p23, p24, p25, p26, p27, p28, p29, p30,
					p31;

	/**
	 * This getter and setter pair is the pattern for all 31 slots: the getter returns the field as
	 * is, and the setter overwrites it with no trimming, validation or copy.
	 */
	@Transient
	public String getP01() {
		return p01;
	}
	public void setP01(String aP01) {
		this.p01 = aP01;
	}

	@Transient
	public String getP02() {
		return p02;
	}
	public void setP02(String aP02) {
		this.p02 = aP02;
	}

	@Transient
	public String getP03() {
		return p03;
	}
	public void setP03(String aP03) {
		this.p03 = aP03;
	}

	@Transient
	public String getP04() {
		return p04;
	}
	public void setP04(String aP04) {
		this.p04 = aP04;
	}

	@Transient
	public String getP05() {
		return p05;
	}
	public void setP05(String aP05) {
		this.p05 = aP05;
	}

	@Transient
	public String getP06() {
		return p06;
	}
	public void setP06(String aP06) {
		this.p06 = aP06;
	}

	@Transient
	public String getP07() {
		return p07;
	}
	public void setP07(String aP07) {
		this.p07 = aP07;
	}

	@Transient
	public String getP08() {
		return p08;
	}
	public void setP08(String aP08) {
		this.p08 = aP08;
	}

	@Transient
	public String getP09() {
		return p09;
	}
	public void setP09(String aP09) {
		this.p09 = aP09;
	}

	@Transient
	public String getP10() {
		return p10;
	}
	public void setP10(String aP10) {
		this.p10 = aP10;
	}

	@Transient
	public String getP11() {
		return p11;
	}
	public void setP11(String aP11) {
		this.p11 = aP11;
	}

	@Transient
	public String getP12() {
		return p12;
	}
	public void setP12(String aP12) {
		this.p12 = aP12;
	}

	@Transient
	public String getP13() {
		return p13;
	}
	public void setP13(String aP13) {
		this.p13 = aP13;
	}

	@Transient
	public String getP14() {
		return p14;
	}
	public void setP14(String aP14) {
		this.p14 = aP14;
	}

	@Transient
	public String getP15() {
		return p15;
	}
	public void setP15(String aP15) {
		this.p15 = aP15;
	}

	@Transient
	public String getP16() {
		return p16;
	}
	public void setP16(String aP16) {
		this.p16 = aP16;
	}

	@Transient
	public String getP17() {
		return p17;
	}
	public void setP17(String aP17) {
		this.p17 = aP17;
	}

	@Transient
	public String getP18() {
		return p18;
	}
	public void setP18(String aP18) {
		this.p18 = aP18;
	}

	@Transient
	public String getP19() {
		return p19;
	}
	public void setP19(String aP19) {
		this.p19 = aP19;
	}

	@Transient
	public String getP20() {
		return p20;
	}
	public void setP20(String aP20) {
		this.p20 = aP20;
	}

	@Transient
	public String getP21() {
		return p21;
	}
	public void setP21(String aP21) {
		this.p21 = aP21;
	}

	@Transient
	public String getP22() {
		return p22;
	}
	public void setP22(String aP22) {
		this.p22 = aP22;
	}

	@Transient
	public String getP23() {
		return p23;
	}
	public void setP23(String aP23) {
		this.p23 = aP23;
	}

	@Transient
	public String getP24() {
		return p24;
	}
	public void setP24(String aP24) {
		this.p24 = aP24;
	}

	@Transient
	public String getP25() {
		return p25;
	}
	public void setP25(String aP25) {
		this.p25 = aP25;
	}

	@Transient
	public String getP26() {
		return p26;
	}
	public void setP26(String aP26) {
		this.p26 = aP26;
	}

	@Transient
	public String getP27() {
		return p27;
	}
	public void setP27(String aP27) {
		this.p27 = aP27;
	}

	@Transient
	public String getP28() {
		return p28;
	}
	public void setP28(String aP28) {
		this.p28 = aP28;
	}

	@Transient
	public String getP29() {
		return p29;
	}
	public void setP29(String aP29) {
		this.p29 = aP29;
	}

	@Transient
	public String getP30() {
		return p30;
	}
	public void setP30(String aP30) {
		this.p30 = aP30;
	}

	@Transient
	public String getP31() {
		return p31;
	}
	public void setP31(String aP31) {
		this.p31 = aP31;
	}

	/**
	 * ReflectionToStringBuilder walks the declared non-static fields, so the output lists p01
	 * through p31 as name=value pairs, shows nulls as <null> and skips serialVersionUID.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * super.clone() copies each field reference; because Strings are immutable, the copy and the
	 * original can then be changed independently through the setters.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone never throws here because the class implements Cloneable; the checked
			// exception is turned into an error so clone needs no throws clause.
			throw new InternalError(e.getMessage());
		}
	}
}
