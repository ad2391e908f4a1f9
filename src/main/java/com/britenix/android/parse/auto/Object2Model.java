/*
 * Copies a tree of HashMaps, Object[] arrays and strings into a model object by reflection. Each
 * map key is matched to a field of the same name declared on the model's class. object2Model
 * handles the top level and compileObject converts each value. Nested maps become new instances of
 * the field's type, arrays become new typed arrays whose elements go through object2Model again,
 * and other values pass through. Keys with no matching field, and all other failures, are printed
 * rather than thrown.
 */
package com.britenix.android.parse.auto;

import com.britenix.android.exception.NotHashMapException;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Object2Model {

	/**
	 * 将java对象转化为数据模型
	 */
	@SuppressWarnings("unchecked")
	public Object object2Model(Object model, Object parseObj)
			throws NotHashMapException {
		if (parseObj instanceof Map) {
			HashMap<String, Object> hashMap = (HashMap<String, Object>) parseObj;
			Set<String> keySet = hashMap.keySet();
			for (String key : keySet) {
				Object value = compileObject(model, key,
						hashMap.get(key));// 递归获取成员变量值
				Field field = null;
				try {
					// getDeclaredField only sees fields of the model's own class. For example, key
					// "name" on a subclass whose name field lives in the parent is skipped.
					field = model.getClass().getDeclaredField(key);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					System.out.println(model.getClass().getName()
							+ "数据模型对象无" + key + "成员变量");
					e.printStackTrace();
					continue;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				if (field != null) {
					field.setAccessible(true);
					try {
						field.set(model, value);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (parseObj instanceof String) {
			return parseObj;
		} else if (parseObj instanceof Object[]) {
			// A top-level array is stored through a field named arrayData, which must already hold
			// an array so that its component type is known. The new, filled array is returned
			// instead of the model.
			return compileObject(model, "arrayData", parseObj);
		} else {
			throw new NotHashMapException(parseObj.getClass().getName()
					+ " 所传数据模型类型不是Map对象或者数组");
		}
		return model;
	}

	/**
	 * 编译解析到的Object对象
	 */
	@SuppressWarnings("unchecked")
	public Object compileObject(Object model, String key, Object value) {
		Object modelObj = null;
		if (value instanceof Map) {
			try {
				// The field's declared type is created with its no-argument constructor; for
				// example, a User field gets new User().
				modelObj = Class.forName(model.getClass()
						.getDeclaredField(key).getType().getName()).newInstance();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				System.out.println(model.getClass().getName() + "数据模型对象无"
						+ key + "成员变量");
				e1.printStackTrace();
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				try {
					// On InstantiationException, a public constructor taking the model's class is
					// tried instead. This matches a non-static inner class, and the model is
					// passed as the enclosing instance.
					Constructor constructor = Class.forName(
							model.getClass().getDeclaredField(key)
									.getType().getName()).getConstructor(
							new Class[] { model.getClass() });
					modelObj = constructor.newInstance(new Object[] { model });
				} catch (NoSuchMethodException ee) {
					ee.printStackTrace();
				} catch (SecurityException ee) {
					ee.printStackTrace();
				} catch (ClassNotFoundException ee) {
					ee.printStackTrace();
				} catch (NoSuchFieldException ee) {
					ee.printStackTrace();
				} catch (InstantiationException ee) {
					e1.printStackTrace();
				} catch (IllegalAccessException ee) {
					e1.printStackTrace();
				} catch (IllegalArgumentException ee) {
					e1.printStackTrace();
				} catch (InvocationTargetException ee) {
					e1.printStackTrace();
				}
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
			if (modelObj == null) {
				return null;
			}
			HashMap<String, Object> hashMap = (HashMap<String, Object>) value;
			Set<String> keySet = hashMap.keySet();
			// Nested keys are set directly on the new instance, using the same field lookup rules
			// as object2Model.
			for (String key2 : keySet) {
				Object value2 = compileObject(modelObj, key2, hashMap.get(key2));
				Field field = null;
				try {
					field = modelObj.getClass().getDeclaredField(key2);
					field.setAccessible(true);
					field.set(modelObj, value2);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					System.out.println(model.getClass().getName()
							+ "数据模型对象无" + key2 + "成员变量");
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		} else if (value instanceof Object[]) {
			Object[] objectsArray = (Object[]) value;
			Class<?> clazz = null;
			Object arrayObject = null;
			try {
				Field arrayField = model.getClass().getDeclaredField(key);
				arrayField.setAccessible(true);
				Object arrayObj = arrayField.get(model);
				// The array field must be set up beforehand, for example Item[] items = new
				// Item[0]. Only its runtime component type is used: a JSON array of three elements
				// produces a new Item[3], whatever the original length was.
				if (arrayObj == null) {
					System.out.println("错误提示：" + key + "变量未初始化");
					return null;
				} else {
					if (arrayObj.getClass().isArray()) {
						clazz = arrayObj.getClass().getComponentType();
						arrayObject = Array.newInstance(
								Class.forName(clazz.getName()),
								objectsArray.length);
					}
				}
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				System.out.println(model.getClass().getName() + "数据模型对象无"
						+ key + "成员变量");
				e1.printStackTrace();
			}
			if (clazz == null) {
				return null;
			}
			for (int i = 0; i < objectsArray.length; i++) {
				try {
					// Each element gets a fresh instance of the component type. object2Model fills
					// it from the element's map, or returns the element itself when the element is
					// a string.
					modelObj = Class.forName(clazz.getName()).newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Object object = objectsArray[i];
				try {
					Array.set(arrayObject, i, object2Model(modelObj, object));
				} catch (NotHashMapException e) {
					e.printStackTrace();
				}
			}
			return arrayObject;
		} else if (value instanceof Integer) {
			return String.valueOf(value);
		} else if (value instanceof Double || value instanceof Float) {
			return String.valueOf(value);
		} else {
			return value;
		}

		return modelObj;
	}
}
