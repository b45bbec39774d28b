/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.framework;

import java.util.List;

/**
 * EJB-QL の問い合わせ。式中の #{…} は EL で評価した値を問い合わせパラメータとして渡す。
 * 結果は refresh() まで保持する（EVENT スコープのコンポーネントなら一リクエストの間）。
 */
@SuppressWarnings("rawtypes")
public abstract class EntityQuery extends PersistenceController {

    private static final long serialVersionUID = 1L;

    private String ejbql;

    private transient List resultList;

    public String getEjbql() {
        return ejbql;
    }

    public void setEjbql(String ejbql) {
        this.ejbql = ejbql;
    }

    private List fetch() {
        if (resultList == null) {
            // Restrictions, ordering and paging are not applied, unlike Seam's EntityQuery, which
            // adds them to the query.
            resultList = getEntityManager().createQuery(getEjbql()).getResultList();
        }
        return resultList;
    }

    public List getResultList() {
        return fetch();
    }

    public Long getResultCount() {
        return Long.valueOf(fetch().size());
    }

    public void refresh() {
        resultList = null;
    }
}
