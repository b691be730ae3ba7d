package gg.normetro.client.plugins.fw;

// Stand-in for the task framework: a task's name, its priority (higher runs first), whether a run of
// it ends the tick, and whether it listens on the EventBus while the plug-in runs.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
