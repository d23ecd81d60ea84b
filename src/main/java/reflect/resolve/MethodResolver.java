/*
 * Chooses the Jackson constructor for a type by reading the type's parameter objects by reflection
 * and matching their names and types against the bean's constructors. resolve builds a Resolution,
 * whose constructor fetches the parameters from the ReflectionHelper singleton and keeps the first
 * constructor whose raw parameter types equal them in order. select then checks creator
 * annotations on every candidate, and only if they agree does it append the parameter names and
 * return the match. ReflectionHelper looks up its Method handles once at class load and rethrows
 * any failure from each getInstance call.
 */
package reflect.resolve;

import androidx.core.view.a1_2;

import com.fasterxml.jackson.annotation.JsonCreator;

import com.fasterxml.jackson.databind.introspect.AnnotatedConstructor;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import app.serial.types.ExceptionFilter;
import app.serial.types.ReflectionUtils;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.cfg.MapperConfig;

import text.StringDecoder;

public class MethodResolver
{
	/**
	 * Determines which method of the described type to use; the names of its parameters are added to {@code paramNames}.
	 * Returns null if no method can be chosen.
	 */
	public static AnnotatedConstructor resolve(DeserializationContext container, BeanDescription beanDescription, List<String> paramNames)
	{
		// A fresh Resolution per call; its constructor throws IllegalArgumentException when
		// parameters are known but no constructor matches, so null comes only from select.
		return new Resolution(container, beanDescription).select(paramNames);
	}

	/**
	 * @param type the type whose parameter names to get
	 * @return an array of parameter names in declared order, or `null` if they are not available
	 */
	public static String[] getParameterNames (Class<?> type)
	{
		// Returns null only when getParameterObjects met an ignorable exception; a failed helper
		// initialization is thrown from getInstance instead.
		return ReflectionHelper.getInstance().lookupNames(type);
	}

	/** Type and name of a single parameter. */
	static class ParamInfo
	{
		public final Class<?> type;
		public final String name;

		public ParamInfo (Class<?> type, String name)
		{
			this.type = type;
			this.name = name;
		}
	}

	/** Picks the method whose parameter types match the parameters declared by the type. */
	static class Resolution
	{
		protected final BeanDescription typeInfo;
		protected final AnnotationIntrospector registry;
		protected final MapperConfig<?> injector;
		protected final ParamInfo[] params; // null if not available
		protected final List<AnnotatedConstructor> candidates;
		/**
		 * Null exactly when params is null; otherwise the constructor has either set it or thrown.
		 */
		protected final AnnotatedConstructor match;

		Resolution(DeserializationContext container, BeanDescription beanDescription)
		{
			this.typeInfo = beanDescription;
			this.registry = container.getAnnotationIntrospector();
			this.injector = container.getConfig();

			// Three cases follow: null gives every constructor and no match, empty gives just the
			// default constructor, and otherwise the constructors are scanned.
			ParamInfo[] ps = ReflectionHelper.getInstance().lookupParams(typeInfo.getBeanClass());
			AnnotatedConstructor m;

			if (ps == null)
			{
				candidates = beanDescription.getConstructors();
				m = null;
			}
			else if (ps.length == 0)
			{
				m = typeInfo.getClassInfo().getDefaultConstructor();
				candidates = Collections.singletonList(m);
			}
			else // first method whose parameter count and types match
			{
				m = null;
				candidates = beanDescription.getConstructors();
				outer_loop:
				for (AnnotatedConstructor m1 : candidates)
				{
					if (m1.getParameterCount() != ps.length)
					{
						continue;
					}
					for (int x = 0; x < ps.length; x++)
					{
						// Exact raw-type equality, with no subtypes or boxing: parameters (String,
						// int) match a constructor (String, int) but not (Object, int) or (String,
						// Integer).
						if ( ! m1.getRawParameterType(x).equals(ps[x].type))
						{
							continue outer_loop;
						}
					}
					m = m1;
					break;
				}
			}
			// Known parameters with no matching constructor is an error rather than a fallback to
			// other constructors.
			if (ps != null && m == null)
			{
				int seed;
				throw new IllegalArgumentException(new StringBuilder().append(a1_2.b(31, (seed = a1_2.a()) * 2 % seed != 0 ? a1_2.b(87, "") : "")).append(ReflectionUtils.describeType(typeInfo.getType())).toString());
			}
			this.match = m;
			this.params = ps;
		}

		public AnnotatedConstructor select(List<String> paramNames)
		{
			// A result needs every candidate with an enabled creator annotation to be the match
			// itself; an annotation on any other constructor, or a DELEGATING one anywhere, yields
			// null.
			for (AnnotatedConstructor m : candidates)
			{
				JsonCreator.Mode mode = registry.findCreatorAnnotation(injector, m);
				if (mode != null && JsonCreator.Mode.DISABLED != mode)
				{
					if (JsonCreator.Mode.DELEGATING == mode)
					{
						return null;
					}
					if (m != match)
					{
						return null;
					}
				}
			}
			// With no parameter data there is no match, so null is returned even when nothing is
			// annotated.
			if (params == null)
				return null;

			// Appends to the caller's list, in declared order, so the names line up with the
			// match's parameter positions.
			for (ParamInfo param : params)
			{
				paramNames.add(param.name);
			}
			return match;
		}
	}

	/** Reads the parameter objects of a type, and their names and types, through methods looked up by reflection. */
	static class ReflectionHelper
	{
		private final Method classMethod1;
		private final Method typeMethod;
		private final Method nameMethod;

		private final static ReflectionHelper instance;
		/**
		 * After static initialization exactly one of instance and initError is set when the
		 * constructor returns or throws a RuntimeException.
		 */
		private final static RuntimeException initError;

		static {
			// Catching here lets the class load when the lookups fail; the error surfaces later
			// through getInstance.
			ReflectionHelper h = null;
			RuntimeException e;
			try
			{
				h = new ReflectionHelper();
				e = null;
			} catch (RuntimeException e1)
			{
				e = e1;
			}
			instance = h;
			initError = e;
		}

		private ReflectionHelper()
		{
			Class<?> c;
			try
			{
				int seed = StringDecoder.seed();
				// Any missing class or method ends in the catch below, which wraps it with the
				// original exception's class name and message.
				classMethod1 = Class.class.getMethod(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 40) : "", 2079));
				seed = StringDecoder.seed();
				// The class of the parameter objects; nameMethod and typeMethod are its
				// no-argument accessors.
				c = Class.forName(StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(49, "") : "", 47));
				seed = StringDecoder.seed();
				nameMethod = c.getMethod(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 48) : "", 47));
				seed = StringDecoder.seed();
				typeMethod = c.getMethod(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 62), 1161));
				return;
			}
			catch (Exception e)
			{
				int seed = StringDecoder.seed();
				throw new RuntimeException(String.format(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 29), 106), e.getClass().getName(), e.getMessage()), e);
			}
		}

		public static ReflectionHelper getInstance()
		{
			if (initError != null)
			{
				// The same stored exception instance is thrown on every call.
				throw initError;
			}
			return instance;
		}

		/**
		 * @param type the type whose parameter names to get
		 * @return an array of parameter names in declared order, or `null` if they are not available
		 */	
		public String[] lookupNames (final Class<?> type)
		{
			Object[] params;
			if ((params = getParameterObjects(type)) == null)
			{
				return null;
			}
			String[] ret = new String[params.length];
			// Declared outside the try so the error message can report which index failed out of
			// params.length.
			int x = 0;
			try
			{
				for (; x < params.length; x++)
				{
					ret[x] = (String) nameMethod.invoke(params[x]);
				}
			}
			catch (Exception e)
			{
				int seed;
				throw new IllegalArgumentException(String.format(a1_2.b(77, (seed = a1_2.a()) * 3 % seed != 0 ? a1_2.b(57, "") : ""), x, params.length, ReflectionUtils.describeClass(type)), e);
			}
			return ret;
		}

		public ParamInfo[] lookupParams(final Class<?> type)
		{
			Object[] params;
			if ((params = getParameterObjects(type)) == null)
			{
				return null;
			}
			ParamInfo[] ret = new ParamInfo[params.length];
			int x = 0;
			for (; x < params.length; x++)
			{
				String name;
				Class<?> cls;
				// Name and type are read in separate try blocks so the message shows which of the
				// two reads failed at index x.
				try
				{
					name = (String) nameMethod.invoke(params[x]);
				}
				catch (Exception e)
				{
					int seed = StringDecoder.seed();
					throw new IllegalArgumentException(String.format(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 75) : "", 6), x, params.length, ReflectionUtils.describeClass(type)), e);
				}
				try
				{
					cls = (Class<?>) typeMethod.invoke(params[x]);
				}
				catch (Exception e)
				{
					int seed = StringDecoder.seed();
					throw new IllegalArgumentException(String.format(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 58), 21), x, params.length, ReflectionUtils.describeClass(type)), e);
				}
				ret[x] = new ParamInfo(cls, name);
			}
			return ret;
		}

		protected Object[] getParameterObjects(Class<?> type)
		{
			try
			{
				// An invoke result of null is passed on as null; anything other than an Object[]
				// fails the cast and goes to the catch.
				return (Object[]) classMethod1.invoke(type);
			}
			catch (Exception e)
			{
				// Only exceptions ExceptionFilter marks ignorable turn into a null result; all
				// others become IllegalArgumentException naming the type.
				if ( ! ExceptionFilter.isIgnorable(e))
				{
					int seed;
					throw new IllegalArgumentException(a1_2.b(-47, (seed = a1_2.a()) * 2 % seed != 0 ? StringDecoder.decode("", 122) : "")
					+ ReflectionUtils.describeClass(type));
				}
				return null;
			}
		}
	}
}
