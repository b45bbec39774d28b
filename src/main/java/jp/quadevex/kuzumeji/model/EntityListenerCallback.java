package jp.quadevex.kuzumeji.model;

/**
 * エンティティリスナーコールバッククラス。
 *
 */
public class EntityListenerCallback {
}
