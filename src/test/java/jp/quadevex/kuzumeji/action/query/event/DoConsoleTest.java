/*
 * Base for monthly result tests. Before each test admin sets the business period 2026-04 and adds
 * three persons with roles. It adds two activities, each with a plan and cashflow, and one plan
 * person E001 per plan with hours in month 1. It then clears the activity filter so later lists
 * cover both activities.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;

/**
 * 月次実績の土台：業務期間 2026-04、社員 E001（実績）・E002（承認・経理）・E003（承認、A001 の責任者）、
 * 案件 A001・A002 と、E001 が両案件に 4 月の計画時間を持つ計画。
 */
public abstract class DoConsoleTest extends ConsoleTest {

    @Before
    public void month() {
        login("admin", "admin");
        run("#{paramHome.instance.cat}=定数", "#{paramHome.instance.key}=業務期間", "#{paramHome.instance.val}=2026-04",
                "#{paramHome.persist()}");
        person("E001", "山田太郎", "doit");
        person("E002", "鈴木花子", "check", "accounting");
        person("E003", "佐藤次郎", "check");
        activity("A001", "受注案件", "E003");
        activity("A002", "保守案件", "");
        // Evaluating planListByActivity.resultList after choosing A001 selects that plan, so the
        // plan person is added to it.
        run("#{searchForm.activityNo}=A001", "#{planListByActivity.resultList}", "#{planPersonHome.employeeNo}=E001",
                "#{planPersonHome.instance.work.t01}=100", "#{planPersonHome.persist()}");
        // id is cleared so A002's plan gets a new plan person instead of changing A001's.
        run("#{searchForm.activityNo}=A002", "#{planListByActivity.resultList}", "#{planPersonHome.id}=",
                "#{planPersonHome.employeeNo}=E001", "#{planPersonHome.instance.work.t01}=60", "#{planPersonHome.persist()}");
        run("#{searchForm.activityNo}=");
    }

    /**
     * Adds a regular person whose password is the number in lower case, so E001 logs in with e001,
     * and sets each named role flag to true before persisting.
     */
    private void person(String no, String name, String... roles) {
        run("#{regularHome.id}=", "#{regularHome.instance.no}=" + no, "#{regularHome.instance.name}=" + name,
                "#{regularHome.instance.password}=" + no.toLowerCase());
        for (String role : roles) {
            run("#{regularHome.instance.role." + role + "}=true");
        }
        run("#{regularHome.persist()}");
    }

    /**
     * An empty leader number leaves the activity without a leader, as for A002; every activity
     * starts on 2026-04-01 and gets a 受託 plan with its cashflow.
     */
    private void activity(String no, String name, String leader) {
        run("#{activityHome.id}=", "#{activityHome.instance.cat}=受託開発", "#{activityHome.instance.no}=" + no,
                "#{activityHome.instance.name}=" + name, "#{activityHome.instance.startYmd}=2026-04-01",
                "#{activityHome.leaderNo}=" + leader, "#{activityHome.persist()}");
        run("#{planHome.id}=", "#{planHome.activityNo}=" + no, "#{planHome.instance.cat}=受託",
                "#{planHome.instance.priceCat}=標準", "#{planHome.persistAndCreatePlanCashflow()}");
    }

    /** ログアウトして、番号を小文字にしたパスワードで別の人としてログインする。 */
    protected void as(String no) {
        run("#{identity.logout()}");
        login(no, no.toLowerCase());
    }
}
