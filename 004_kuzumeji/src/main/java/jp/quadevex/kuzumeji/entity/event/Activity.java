package jp.quadevex.kuzumeji.entity.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.entity.BizManager;
import jp.quadevex.kuzumeji.entity.ContractManager;
import jp.quadevex.kuzumeji.entity.EntityListenerCallback;
import jp.quadevex.kuzumeji.entity.HistoryManager;
import jp.quadevex.kuzumeji.entity.common.Biz;
import jp.quadevex.kuzumeji.entity.common.Contract;
import jp.quadevex.kuzumeji.entity.common.History;
import jp.quadevex.kuzumeji.entity.resource.Company;
import jp.quadevex.kuzumeji.entity.resource.Person;
import jp.quadevex.kuzumeji.entity.resource.Unit;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

@Entity
@Table(name = "activity", schema = "e", uniqueConstraints = {
   @UniqueConstraint(columnNames = { "no" })
})
@EntityListeners(EntityListenerCallback.class)
public class Activity implements Serializable, Cloneable, HistoryManager, ContractManager, BizManager {
    private static final long serialVersionUID = 1036855331852876944L;

    private Long id;
    private String cat;
    private String sts;
    private Company company;
    private String project;
    private String phase;
    private String no;
    private String alias;
    private String name;
    private String digest;
    private Person salesman;
    private Person leader;
    private Unit unit;
    private Biz biz;
    private Date startYmd;
    private Date endYmd;
    private Contract contract;
    private Double riskRate = 1.0;
    private String note;
    private Long verno;
    private History history;
    private List<ActivityCheck> activityChecks = new ArrayList<ActivityCheck>(0);
    private List<Plan> plans = new ArrayList<Plan>(0);
    private List<Do> dos = new ArrayList<Do>(0);

    public Activity() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        return this.id;
    }

    public void setId(Long aId) {
        this.id = aId;
    }

    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Company getCompany() {
        return this.company;
    }

    public void setCompany(Company aCompany) {
        this.company = aCompany;
    }

    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "salesman_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Person getSalesman() {
        return this.salesman;
    }

    public void setSalesman(Person aSalesman) {
        this.salesman = aSalesman;
    }

    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "leader_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Person getLeader() {
        return this.leader;
    }

    public void setLeader(Person aLeader) {
        this.leader = aLeader;
    }

    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "unit_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Unit getUnit() {
        return this.unit;
    }

    public void setUnit(Unit aUnit) {
        this.unit = aUnit;
    }

    @Override
    @Embedded
    public Biz getBiz() {
        return biz;
    }

    @Override
    public void setBiz(Biz aBiz) {
        this.biz = aBiz;
    }

    @Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getCat() {
    	return this.cat;
    }

    public void setCat(String cat) {
    	this.cat = cat;
    }

    @Column(name = "no", unique = true, nullable = false, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getNo() {
    	return this.no;
    }

    public void setNo(String no) {
    	this.no = no;
    }

    @Column(name = "project", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getProject() {
    	return this.project;
    }

    public void setProject(String project) {
    	this.project = project;
    }

    @Column(name = "phase", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getPhase() {
    	return this.phase;
    }

    public void setPhase(String phase) {
    	this.phase = phase;
    }

    @Column(name = "alias", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getAlias() {
    	return this.alias;
    }

    public void setAlias(String alias) {
    	this.alias = alias;
    }

    @Column(name = "name", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getName() {
    	return this.name;
    }

    public void setName(String name) {
    	this.name = name;
    }

    @Column(name = "digest", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getDigest() {
    	return this.digest;
    }

    public void setDigest(String digest) {
    	this.digest = digest;
    }

    @Column(name = "sts", unique = false, nullable = true, insertable = true, updatable = true)
    public String getSts() {
    	return this.sts;
    }

    public void setSts(String sts) {
    	this.sts = sts;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "start_ymd", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getStartYmd() {
    	return this.startYmd;
    }

    public void setStartYmd(Date startYmd) {
    	this.startYmd = startYmd;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "end_ymd", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getEndYmd() {
    	return this.endYmd;
    }

    public void setEndYmd(Date end) {
    	this.endYmd = end;
    }

    @Override
    @Embedded
    public Contract getContract() {
    	return contract;
    }

    @Override
    public void setContract(Contract contract) {
    	this.contract = contract;
    }

    @Column(name = "risk_rate", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Double getRiskRate() {
    	return this.riskRate;
    }

    public void setRiskRate(Double riskRate) {
    	this.riskRate = riskRate;
    }

    @Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 1000, message = "最大1000文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getNote() {
    	return this.note;
    }

    public void setNote(String note) {
    	this.note = note;
    }

    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        return this.verno;
    }

    public void setVerno(Long aVerno) {
        this.verno = aVerno;
    }

    @Override
    @Embedded
    public History getHistory() {
        return this.history;
    }

    @Override
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
    public List<ActivityCheck> getActivityChecks() {
        return this.activityChecks;
    }

    public void setActivityChecks(List<ActivityCheck> aActivityChecks) {
        this.activityChecks = aActivityChecks;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
    public List<Plan> getPlans() {
        return this.plans;
    }

    public void setPlans(List<Plan> aPlans) {
        this.plans = aPlans;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
    public List<Do> getDos() {
        return this.dos;
    }

    public void setDos(List<Do> aDos) {
        this.dos = aDos;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}
}
