/*
 * Stores 31 Double values, t01 through t31, as an embeddable JPA value type and sums them on
 * request. Each getter carries @Column naming a same-named NOT NULL column, so under property
 * access the owning entity's table holds one column per slot, while getTotalTime is @Transient and
 * is computed, not stored. Every field starts at 0.0, so a fresh instance satisfies the non-null
 * columns and totals to zero. The setters accept null, which getTotalTime counts as zero through
 * nvl. toString and clone work field by field, by reflection and by Object.clone.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class DailyTime implements Serializable, Cloneable {

	/**
	 * Serialization version stamp; streams written under a different value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 6943886792426521409L;

	/**
	 * Initialized to 0.0 rather than left null, so an instance built with new and persisted as is
	 * fills the nullable=false columns; passing null to a setter undoes that for its slot.
	 */
	private Double t01 = 0.0, t02 = 0.0, t03 = 0.0, t04 = 0.0, t05 = 0.0, t06 = 0.0, t07 = 0.0, t08 = 0.0, t09 = 0.0, t10 = 0.0,
					t11 = 0.0, t12 = 0.0, t13 = 0.0, t14 = 0.0, t15 = 0.0, t16 = 0.0, t17 = 0.0, t18 = 0.0, t19 = 0.0, t20 = 0.0,
					t21 = 0.0, t22 = 0.0, t23 = 0.0, t24 = 0.0, t25 = 0.0, t26 = 0.0, t27 = 0.0, t28 = 0.0, t29 = 0.0, t30 = 0.0,
					t31 = 0.0;

	/**
	 * Pattern for all 31 slots: the getter returns the boxed field, the setter stores the argument
	 * unchanged, and the annotation maps property t01 to column t01 with nullable=false, which
	 * schema generation turns into a NOT NULL constraint. Under field access these getter
	 * annotations are not consulted.
	 */
	@Column(name="t01", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT01() {
		return t01;
	}
	public void setT01(Double aT01) {
		this.t01 = aT01;
	}

	@Column(name="t02", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT02() {
		return t02;
	}
	public void setT02(Double aT02) {
		this.t02 = aT02;
	}

	@Column(name="t03", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT03() {
		return t03;
	}
	public void setT03(Double aT03) {
		this.t03 = aT03;
	}

	@Column(name="t04", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT04() {
		return t04;
	}
	public void setT04(Double aT04) {
		this.t04 = aT04;
	}

	@Column(name="t05", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT05() {
		return t05;
	}
	public void setT05(Double aT05) {
		this.t05 = aT05;
	}

	@Column(name="t06", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT06() {
		return t06;
	}
	public void setT06(Double aT06) {
		this.t06 = aT06;
	}

	@Column(name="t07", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT07() {
		return t07;
	}
	public void setT07(Double aT07) {
		this.t07 = aT07;
	}

	@Column(name="t08", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT08() {
		return t08;
	}
	public void setT08(Double aT08) {
		this.t08 = aT08;
	}

	@Column(name="t09", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT09() {
		return t09;
	}
	public void setT09(Double aT09) {
		this.t09 = aT09;
	}

	@Column(name="t10", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT10() {
		return t10;
	}
	public void setT10(Double aT10) {
		this.t10 = aT10;
	}

	@Column(name="t11", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT11() {
		return t11;
	}
	public void setT11(Double aT11) {
		this.t11 = aT11;
	}

	@Column(name="t12", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT12() {
		return t12;
	}
	public void setT12(Double aT12) {
		this.t12 = aT12;
	}

	@Column(name="t13", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT13() {
		return t13;
	}
	public void setT13(Double aT13) {
		this.t13 = aT13;
	}

	@Column(name="t14", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT14() {
		return t14;
	}
	public void setT14(Double aT14) {
		this.t14 = aT14;
	}

	@Column(name="t15", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT15() {
		return t15;
	}
	public void setT15(Double aT15) {
		this.t15 = aT15;
	}

	@Column(name="t16", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT16() {
		return t16;
	}
	public void setT16(Double aT16) {
		this.t16 = aT16;
	}

	@Column(name="t17", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT17() {
		return t17;
	}
	public void setT17(Double aT17) {
		this.t17 = aT17;
	}

	@Column(name="t18", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT18() {
		return t18;
	}
	public void setT18(Double aT18) {
		this.t18 = aT18;
	}

	@Column(name="t19", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT19() {
		return t19;
	}
	public void setT19(Double aT19) {
		this.t19 = aT19;
	}

	@Column(name="t20", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT20() {
		return t20;
	}
	public void setT20(Double aT20) {
		this.t20 = aT20;
	}

	@Column(name="t21", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT21() {
		return t21;
	}
	public void setT21(Double aT21) {
		this.t21 = aT21;
	}

	@Column(name="t22", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT22() {
		return t22;
	}
	public void setT22(Double aT22) {
		this.t22 = aT22;
	}

	@Column(name="t23", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT23() {
		return t23;
	}
	public void setT23(Double aT23) {
		this.t23 = aT23;
	}

	@Column(name="t24", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT24() {
		return t24;
	}
	public void setT24(Double aT24) {
		this.t24 = aT24;
	}

	@Column(name="t25", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT25() {
		return t25;
	}
	public void setT25(Double aT25) {
		this.t25 = aT25;
	}

	@Column(name="t26", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT26() {
		return t26;
	}
	public void setT26(Double aT26) {
		this.t26 = aT26;
	}

	@Column(name="t27", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT27() {
		return t27;
	}
	public void setT27(Double aT27) {
		this.t27 = aT27;
	}

	@Column(name="t28", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT28() {
		return t28;
	}
	public void setT28(Double aT28) {
		this.t28 = aT28;
	}

	@Column(name="t29", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT29() {
		return t29;
	}
	public void setT29(Double aT29) {
		this.t29 = aT29;
	}

	@Column(name="t30", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT30() {
		return t30;
	}
	public void setT30(Double aT30) {
		this.t30 = aT30;
	}

	@Column(name="t31", unique=false, nullable=false, insertable=true, updatable=true)
	public Double getT31() {
		return t31;
	}
	public void setT31(Double aT31) {
		this.t31 = aT31;
	}

	@Transient
	public Double getTotalTime() {
		// Sums all 31 slots, ten per step and then t31, with nvl turning null into 0.0 so the
		// unboxing cannot throw. For example, t01 = 1.5, t02 = null, t03 = 2.0 and all others 0.0
		// give 3.5. A NaN or infinite slot carries through to the result, and an instance whose
		// slots are all 0.0 or null returns 0.0.
		Double t = 0.0;
		t = t + (nvl(t01) + nvl(t02) + nvl(t03) + nvl(t04) + nvl(t05) + nvl(t06) + nvl(t07) + nvl(t08) + nvl(t09) + nvl(t10));
		t = t + (nvl(t11) + nvl(t12) + nvl(t13) + nvl(t14) + nvl(t15) + nvl(t16) + nvl(t17) + nvl(t18) + nvl(t19) + nvl(t20));
		t = t + (nvl(t21) + nvl(t22) + nvl(t23) + nvl(t24) + nvl(t25) + nvl(t26) + nvl(t27) + nvl(t28) + nvl(t29) + nvl(t30));
		t = t + nvl(t31);

		return t;
	}
	
	/**
	 * Null-to-zero helper that returns a primitive double, so the additions in getTotalTime run on
	 * primitives and only the running total is boxed.
	 */
	private double nvl(Double aNum) {
		return aNum == null ? 0.0 : aNum.doubleValue();
	}
	
	/**
	 * Lists t01 through t31 as name=value pairs by reflection, with nulls as <null>, skipping the
	 * static serialVersionUID; the computed total is not a field, so it is not shown.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * Shallow field-for-field copy; since Double is immutable, the copy's slots can be reset
	 * through its setters without touching the original.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone cannot throw here because the class implements Cloneable, so this
			// branch only converts the checked exception into an error.
			throw new InternalError(e.getMessage());
		}
	}
}
