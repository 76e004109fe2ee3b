package app.text;

public class PropertyResolver extends Resolver
{
	public String className = "";
	public Object target = null;

	@Override
	public Group fetchNode(String name)
	{
		// the two other arguments are encoded constants, decoded at runtime
		return (Group) invoke(target,
				StringDecoder.decode("",
				4097, 16, 3), name,
				StringDecoder.decode("",
				4113, 14, 103));
	}
}
