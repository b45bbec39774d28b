package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Credit;

/**
 * 取引先ペイロード管理インタフェース。
 *
 */
public interface CreditManager {

    /**
     * 取引先ペイロード.
     *
     * @return Credit
     */
    Credit getCredit();

    /**
     * 取引先ペイロード.
     *
     * @param aCredit
     *            Credit
     */
    void setCredit(final Credit aCredit);
}
