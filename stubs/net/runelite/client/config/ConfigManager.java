package net.runelite.client.config;

// Stand-in for the client's settings store: a settings interface is answered by a proxy that reads
// each @ConfigItem from the value set for its group and key, else from the interface's default
// method. A value set as text is read as the setting's type, as a user's entry would be.

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			Object value = item == null ? null : values.get(group + "." + item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			// Non-text values come back as set, unchecked against the setting's type; RuneLite
			// stores every value as text and converts it.
			return value instanceof String ? parse((String) value, method.getReturnType()) : value;
		}));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(String text, Class<?> type)
	{
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, text);
		}
		if (type == int.class)
		{
			return Integer.parseInt(text);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(text);
		}
		return text;
	}
}
