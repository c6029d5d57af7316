/*
 * Encrypts, decrypts, signs and verifies strings with RSA keys, exchanging all binary results as
 * lowercase hex text. encryptMsg reads the public key from an X.509 certificate file and either
 * RSA-encrypts short messages directly or, for longer ones, encrypts with a fresh DESede key in
 * OFB mode and RSA-wraps that key; decryptMsg reverses both forms with the first private key of a
 * PKCS12 keystore. signMsg and verifyMsg form the matching SHA1withRSA pair, and two private
 * helpers do the hex encoding all of them use.
 */
package com.ws.security;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Crypt {

/**
 * Registers the Bouncy Castle provider, which the "BC" cipher lookups below require;
 * Security.addProvider ignores a provider already installed, so repeated construction adds it only
 * once.
 */
public Crypt(){
  Security.addProvider(new BouncyCastleProvider());
 }
 /**
  * Certificate stream opened by encryptMsg and verifyMsg for one call and closed in their finally
  * blocks.
  */
 private FileInputStream certfile;
 public String encryptMsg(String msg,String certFileName)
      throws FileNotFoundException,CertificateException,Exception{
  certfile=new FileInputStream(certFileName);
  RSAPublicKey pubkey ;
  try{
  //RSA不能直接加密超过keybit/8字节长度的字符串
  CertificateFactory cf=CertificateFactory.getInstance("X.509");
  X509Certificate x=(X509Certificate)cf.generateCertificate(certfile);
  pubkey=(RSAPublicKey)x.getPublicKey();
  // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key carries at most 128 - 11 = 117 plaintext
  // bytes in one RSA block; longer messages, measured in platform-default bytes, take the hybrid
  // branch.
  int bitlen=pubkey.getModulus().bitLength()/8 - 11;
  //采用双重加密方式：使用des/ofb方式加密明文数据，采用rsa加密来传递des加密的密钥
  if (msg.getBytes().length>bitlen){
   byte[] data;
   byte[] dd;
   //创建密钥加密密钥
   Cipher keyCipher =Cipher.getInstance("RSA/NONE/PKCS1Padding","BC");
   keyCipher.init(Cipher.WRAP_MODE,pubkey);
   //创建密钥
   KeyGenerator keyGen=KeyGenerator.getInstance("DESEDE");
   keyGen.init(new SecureRandom());
   SecretKey key = keyGen.generateKey();
   // The wrapped key is one RSA block of the modulus size (128 bytes for a 1024-bit key), which
   // decryptMsg relies on to locate it.
   data= keyCipher.wrap(key);

   //进行加密计算

    Cipher messageCipher=Cipher.getInstance("DESEDE/OFB/NoPadding");
   messageCipher.init(Cipher.ENCRYPT_MODE,key);
   dd= messageCipher.doFinal(msg.getBytes());
   // No IV was passed, so the provider generated one; it is read back here and must travel with
   // the ciphertext, which OFB without padding keeps the same length as the plaintext.
   byte[] iv=messageCipher.getIV();

   byte[] cipherText=new byte[dd.length*2];
   byte[] vi=new byte[iv.length*2];
   byte[] rk=new byte[data.length*2];
   Hex2Ascii(dd.length,dd,cipherText);
   Hex2Ascii(iv.length,iv,vi);
   Hex2Ascii(data.length,data,rk);
   // Output layout is hex(IV) + hex(wrapped key) + hex(ciphertext); with an 8-byte DESede IV and a
   // 1024-bit key that is 16 + 256 characters before the data.
   return new String(vi)+new String(rk)+new String(cipherText);
  }else{
   // A single RSA block; its hex is exactly twice the modulus bytes, which is how decryptMsg tells
   // it apart from the hybrid form.
   Cipher messageCipher=Cipher.getInstance("RSA/NONE/PKCS1Padding","BC");
   messageCipher.init(Cipher.ENCRYPT_MODE,pubkey);
   byte[] dd= messageCipher.doFinal(msg.getBytes());
   byte[] cipherText=new byte[dd.length*2];
   Hex2Ascii(dd.length,dd,cipherText);
   return new String(cipherText);
  }
  }finally{
   try{certfile.close();}catch(IOException e){}
  }
 }
 public String  decryptMsg(String msg,String ksFile,String kspassword)
      throws FileNotFoundException,UnrecoverableKeyException,CertificateException,Exception{
  KeyStore ks=KeyStore.getInstance("PKCS12");
  ks.load(new FileInputStream(ksFile),kspassword.toCharArray());
  Enumeration e=ks.aliases();
  // Uses the first alias the keystore enumerates, with the store password also as key password; an
  // empty store makes nextElement throw NoSuchElementException.
  RSAPrivateCrtKey key=(RSAPrivateCrtKey)ks.getKey((String) e.nextElement(),kspassword.toCharArray());
  int bitlen=key.getModulus().bitLength()/8;
  // Only the hybrid form is longer than one RSA block in hex: for a 1024-bit key a direct
  // ciphertext is exactly 256 characters, while a hybrid one is 16 + 256 + data.
  if (msg.length()>bitlen*2){
   //分解密文，依次为初始向量des密钥及加密后的数据
   byte[] vi = msg.substring(0,16).getBytes();
   byte[] rk = msg.substring(vi.length,vi.length+bitlen*2).getBytes();
   byte[] cipherText =msg.substring(vi.length+bitlen*2).getBytes();
   byte[] ivhex = new byte[8];
   byte[] rkhex = new byte[rk.length/2];
   byte[] cipherhex = new byte[cipherText.length/2];
   Ascii2Hex(vi.length,vi,ivhex);
   Ascii2Hex(rk.length,rk,rkhex);
   Ascii2Hex(cipherText.length,cipherText,cipherhex);
   Cipher rsaCipher= Cipher.getInstance("RSA/NONE/PKCS1Padding","BC");
   rsaCipher.init(Cipher.UNWRAP_MODE,key);
   Key deskey=rsaCipher.unwrap(rkhex,"DESEDE",Cipher.SECRET_KEY );
   //desede/ofb decryption
   IvParameterSpec iv= new IvParameterSpec(ivhex);
   Cipher descipher=Cipher.getInstance("DESEDE/OFB/NoPadding");
   descipher.init(Cipher.DECRYPT_MODE,deskey,iv);
   // Returns exactly as many bytes as the ciphertext, decoded with the platform default charset,
   // so both ends must share that charset.
   byte[] plainText= descipher.doFinal(cipherhex);
   return new String(plainText);
  }else{
    Cipher messageCipher=Cipher.getInstance("RSA/NONE/PKCS1Padding","BC");
    messageCipher.init(Cipher.DECRYPT_MODE,key);
    byte[] bb=msg.getBytes();
    byte[] msghex = new byte[bb.length/2];
    Ascii2Hex(bb.length,bb,msghex);
    byte[] plainText=messageCipher.doFinal(msghex);
    return new String(plainText);
  }
 }
 //数字签名
 public String signMsg(String msg,String ksFile,String ksPwd)
      throws FileNotFoundException,UnrecoverableKeyException,CertificateException,Exception,KeyStoreException{
  KeyStore ks=KeyStore.getInstance("PKCS12");
  ks.load(new FileInputStream(ksFile),ksPwd.toCharArray());
  Enumeration e=ks.aliases();
  PrivateKey key=(PrivateKey)ks.getKey((String) e.nextElement(),ksPwd.toCharArray());
  Signature signer=Signature.getInstance("SHA1withRSA");
  signer.initSign(key);
  signer.update(msg.getBytes());
  byte[] sig=signer.sign();
  byte[] signature= new byte[sig.length*2];
  Hex2Ascii(sig.length,sig,signature);
  return new String(signature);
 }
 //验证签名
 public boolean verifyMsg(String signature,String plaintxt,String certFileName)
      throws FileNotFoundException,CertificateException,Exception{
  try{
  certfile=new FileInputStream(certFileName);
  CertificateFactory cf=CertificateFactory.getInstance("X.509");
  X509Certificate x=(X509Certificate)cf.generateCertificate(certfile);
  RSAPublicKey pubkey=(RSAPublicKey)x.getPublicKey();
  Signature signer=Signature.getInstance("SHA1withRSA");
  signer.initVerify(pubkey);
  // The hex signature decodes to half its character count; plaintxt must encode to the same bytes
  // that signMsg hashed.
  byte [] sig = new byte[signature.length()/2];
  byte [] asciisig=signature.getBytes();
  Ascii2Hex(signature.length(),asciisig,sig);
  signer.update(plaintxt.getBytes());
  return signer.verify(sig);
  }finally{
  try{certfile.close();}catch(IOException e){}
  }
 }
 /**
  * Writes two lowercase hex characters per input byte into outputdata, which must hold 2*length
  * bytes: 0x30 is '0' and 0x57 + 10 is 'a'. For example 0xAB has nibbles 0x0A and 0x0B, giving
  * "ab".
  */
 private static void Hex2Ascii(int length, byte[] inputdata, byte[] outputdata) {
  byte[] bytemp1 = new byte[1];
  byte[] bytemp2 = new byte[1];
  int asc = 0;
  int i = 0;
  while(i<length){
   bytemp1[0]=inputdata[i];
   // The byte widens to a sign-extended int before >>>, so the shift alone leaves high bits set
   // for negative bytes; masking with 0x0f keeps only the top nibble, e.g. 0xAB becomes 0xFA then
   // 0x0A.
   bytemp1[0]=(byte)(bytemp1[0]>>>4);
   bytemp1[0]=(byte)(bytemp1[0] & 0x0f);
   bytemp2[0]=inputdata[i];
   bytemp2[0]=(byte)(bytemp2[0] & 0x0f);
   if (bytemp1[0]>=0 && bytemp1[0] <= 9){
     asc=asc+0x30;
     asc=bytemp1[0]+asc;
     outputdata[i*2]=(byte)asc;
     asc=0;
   } else if(bytemp1[0]>=0x0a && bytemp1[0] <=0x0f) {
     asc=asc+0x57;
     asc=bytemp1[0]+asc;
     outputdata[i*2]=(byte)asc;
     asc=0;
   }
   if (bytemp2[0]>=0 && bytemp2[0] <= 9){
     asc=asc+0x30;
     asc=bytemp2[0]+asc;
     outputdata[i*2+1]=(byte)asc;
     asc=0;
   } else if(bytemp2[0]>=0x0a && bytemp2[0] <=0x0f) {
     asc=asc+0x57;
     asc=bytemp2[0]+asc;
     outputdata[i*2+1]=(byte)asc;
     asc=0;
   }
    i++;
  }
 }
 /**
  * Packs each pair of hex characters into one byte of outputdata; length must be even since
  * inputdata[i+1] is read, and only digits and lowercase a-f are converted, as Hex2Ascii writes
  * them. "ab" gives (0x0A<<4)|0x0B = 0xAB.
  */
 private static void Ascii2Hex(int length, byte[] inputdata, byte[] outputdata){
  byte[] bytemp1 = new byte[1];
  byte[] bytemp2 = new byte[1];
  int i=0;
  int b=0;
  while(i<length){
   bytemp1[0]=inputdata[i];
   bytemp2[0]=inputdata[i+1];
   if(bytemp1[0]>=0x30 && bytemp1[0]<=0x39){
     bytemp1[0]=(byte)(bytemp1[0]-0x30);
     bytemp1[0]=(byte)(bytemp1[0]<<4);
     bytemp1[0]=(byte)(bytemp1[0] & 0xf0);
   }else if(bytemp1[0]>=0x61 && bytemp1[0]<=0x66){
     bytemp1[0]=(byte)(bytemp1[0]-0x57);
     bytemp1[0]=(byte)(bytemp1[0]<<4);
     bytemp1[0]=(byte)(bytemp1[0] & 0xf0);
   }
   if(bytemp2[0]>=0x30 && bytemp2[0]<=0x39){
     bytemp2[0]=(byte)(bytemp2[0]-0x30);
     bytemp2[0]=(byte)(bytemp2[0] & 0x0f);
   }else if(bytemp2[0]>=0x61 && bytemp2[0]<=0x66){
     bytemp2[0]=(byte)(bytemp2[0]-0x57);
     bytemp2[0]=(byte)(bytemp2[0] & 0x0f);
   }
   outputdata[b]=(byte)(bytemp1[0] | bytemp2[0]);
   i=i+2;
   b++;
  }
 }
 
}
