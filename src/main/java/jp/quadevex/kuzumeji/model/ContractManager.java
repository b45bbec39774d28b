package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Contract;

/**
 * 契約ペイロード管理インタフェース。
 *
 */
public interface ContractManager {

    /**
     * 契約ペイロード.
     *
     * @return Contract
     */
    Contract getContract();

    /**
     * 契約ペイロード.
     *
     * @param aContract
     *            Contract
     */
    void setContract(final Contract aContract);
}
