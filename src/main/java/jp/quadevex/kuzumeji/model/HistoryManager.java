package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.History;

/**
 * 作成更新履歴管理インタフェース。
 *
 */
public interface HistoryManager {

    /**
     * 作成更新履歴ペイロード.
     *
     * @return History
     */
    History getHistory();

    /**
     * 作成更新履歴ペイロード.
     *
     * @param aHistory
     *            History
     */
    void setHistory(final History aHistory);
}
