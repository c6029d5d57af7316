/*
 * Shows that Counter's count belongs to each thread. The main thread and four new threads each
 * make twenty Count calls, ten through a Counter held in a ThreadLocal and ten through a fresh
 * Counter, and both kinds advance the thread's single count.
 */
package com.ws.test.example;

import com.ws.test.Counter;

public class Hello implements Runnable {
    private static ThreadLocal counter = new ThreadLocal(){
    	
    	protected Object initialValue() {
    		return new Counter();
    	}
    };
      public static Counter Counter(){
        return (Counter)(counter.get());
      }
       public static void main(String args[]) throws Exception{
         Hello hello = new Hello();
         hello.run();
         new Thread(new Hello()).start();
         new Thread(new Hello()).start();
         new Thread(new Hello()).start();
         new Thread(new Hello()).start();
         Thread.sleep(1000);
         hello.run();
         Counter().Count();
       }
       public void run(){
         Counter counter = new Counter();
         for(int i=0;i<10;i++){
             Counter().Count();
             counter.Count();
         }
      }
}
