/*
 * An empty class with no properties; CategoryEntity's hibernateLazyInitializer field therefore
 * carries no data.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

class HibernateLazyInitializerX
