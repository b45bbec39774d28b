/*
 * Base for console tests of homes and lists: it logs in as admin before each test and builds the
 * console expressions for adding, changing, removing and listing. Each helper returns what run
 * gives back, so tests can compare it with the constants below.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;

/**
 * ホームと一覧をコンソールから使うテストの土台。admin でログインしておく。
 */
public abstract class HomeConsoleTest extends ConsoleTest {

    static final String ADDED = "persisted\n* 追加しました", UPDATED = "updated\n* 変更しました", REMOVED = "removed\n* 削除しました";
    static final String SYSERR = said("データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。");
    static final String STSERR = said("データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。");

    /** 値とメッセージの二行。 */
    static String said(String message) {
        return message + "\n* " + message;
    }

    @Before
    public void admin() {
        login("admin", "admin");
    }

    /** 新しい項目を始め、instance の項目（"no}=E001"）またはホームの値（"=unitNo}=U001"）を入れて追加する。 */
    String add(String home, String... fields) {
        // Clearing id makes persist add a new row instead of overwriting the one loaded before.
        run("#{" + home + ".id}=");
        for (String f : fields) {
            // Each field carries its own closing brace: "no}=E001" becomes
            // #{regularHome.instance.no}=E001, and "=unitNo}=U001" becomes
            // #{regularHome.unitNo}=U001.
            run("#{" + home + (f.startsWith("=") ? "." + f.substring(1) : ".instance." + f));
        }
        return run("#{" + home + ".persist()}");
    }

    /** id の項目を読み、instance の項目を一つ変えて変更する。 */
    String change(String home, String id, String field) {
        // field also carries its closing brace, as in "kana}=ヤマダタロウ".
        run("#{" + home + ".id}=" + id, "#{" + home + ".instance." + field);
        return run("#{" + home + ".update()}");
    }

    String remove(String home, String id) {
        run("#{" + home + ".id}=" + id);
        return run("#{" + home + ".remove()}");
    }

    /** 一覧の各行に式 x -> what を当てる。 */
    String list(String list, String what) {
        // x is bound to each row in turn, and the result prints as a bracketed list such as [E001,
        // admin].
        return run("#{" + list + ".resultList.stream().map(x -> " + what + ").toList()}");
    }

    String nos(String list) {
        return list(list, "x.no");
    }
}
