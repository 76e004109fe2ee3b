/*
 * Checks how Resolver.setInstance sets the global resolver. A class name gives a PropertyResolver
 * around a new instance of that class, an empty name gives a DefaultResolver, a resolver object is
 * installed as it is, and an unknown class name throws code 202.
 */
package app.text;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResolverTest {
    public static class Nodes {
        public Node find(String path) {
            return new Node(path);
        }
    }

    @Test
    public void setInstanceAndLookUp() throws Exception {
        Resolver.setInstance(Nodes.class.getName());
        PropertyResolver byName = (PropertyResolver) Resolver.instance;
        assertTrue(byName.target instanceof Nodes);
        // invokeSingle is expected to call find on the target by name with the path, returning the
        // Node it builds.
        assertEquals("a/b", ((Node) PropertyResolver.invokeSingle(byName.target, "find", "a/b", "find")).path);

        // The empty name gives a DefaultResolver, whose lookupNode is still expected to return a
        // node carrying the path.
        Resolver.setInstance("");
        assertTrue(Resolver.instance instanceof DefaultResolver);
        assertEquals("a/b", Resolver.instance.lookupNode("a/b").path);

        Resolver.setInstance(byName);
        assertSame(byName, Resolver.instance);
    }

    @Test
    public void unknownClassName() {
        try {
            Resolver.setInstance("app.text.Missing");
            fail();
        } catch (AppException e) {
            assertEquals(202, e.code);
        }
    }
}
