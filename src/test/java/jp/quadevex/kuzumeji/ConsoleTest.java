/*
 * Base for tests that drive the application by typing console expression lines; each test gets a
 * newly booted container.
 */
package jp.quadevex.kuzumeji;

import java.util.concurrent.Callable;

import org.jboss.seam.console.Console;
import org.jboss.seam.container.Container;
import org.junit.Before;

/**
 * コンソールの行を利用者のように打つテストの土台。起動ごとにスキーマを作り直す。
 */
public abstract class ConsoleTest {

    protected Container container;

    @Before
    public void boot() throws Exception {
        // JUnit runs this before any @Before of a subclass, so subclasses can log in during their
        // own setup.
        container = Container.boot();
    }

    /** 一行を打ち、表示された文字列を返す。 */
    protected String run(String line) {
        return Console.run(container, line);
    }

    /** 行を順に打ち、最後の行の表示を返す。 */
    protected String run(String... lines) {
        // Returns null when no line is given.
        String out = null;
        for (String line : lines) {
            out = run(line);
        }
        return out;
    }

    protected String login(String user, String password) {
        // Returns only the output of the login call.
        return run("#{identity.username}=" + user, "#{identity.password}=" + password, "#{identity.login()}");
    }

    /** JPQL の更新を一リクエストで行う。 */
    protected void update(final String jpql) throws Exception {
        // Runs inside one container request so the entity manager is available; the update count
        // is dropped.
        container.request(new Callable<Integer>() {
            public Integer call() {
                return container.getEntityManager().createQuery(jpql).executeUpdate();
            }
        });
    }
}
