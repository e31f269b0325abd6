/*
 * Keeps a HashMap from key to node beside the LinkedNodeMap, so getNode finds a node by one hash
 * lookup. put never replaces a value: if the key already has a node, it returns that value and
 * leaves it unchanged; otherwise it adds a node from newNode and returns null.
 */
package com.obverex.infinytrade.view;

import java.util.HashMap;
import java.util.Map;

@GroupPrefix(GroupPrefix.GroupPrefixType.LIBRARY_GROUP_PREFIX)
public class MapCache<K,V> extends LinkedNodeMap<K,V> {
   public HashMap<K,Node<K,V>> map =new HashMap<>();

   @Override
   public Node<K, V> getNode(K key) {
      return map.get(key);
   }

   public boolean contains(K key) {
      return map.containsKey(key);
   }

   @Override
   public V put(@MarkerAnnotation K key, @MarkerAnnotation V value) {
      Node<K, V> node = getNode(key);
      if (node != null) {
         return node.value;
      } else {
         map.put(key, newNode(key, value));
         return null;
      }
   }

   @Override
   public V remove(@MarkerAnnotation K key) {
      // The superclass removal runs first and supplies the return value, then the key leaves the
      // index.
      V value = super.remove(key);
      map.remove(key);
      return value;
   }

   public Map.Entry<K, V> getEntry(K key) {
      return contains(key) ? map.get(key).entry : null;
   }
}
