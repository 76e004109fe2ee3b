package app.text;

public class PropertyResolver extends Resolver
{
    public Object         target               = null;

    @Override
    public Accessor openNode(String name)
    {
        return (Accessor) invoke2(target,
                StringTable.get("",
                4056, 22, 118), name,
                StringTable.get("",
                4078, 19, 110));
    }

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
