<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>下载</title></head><body><p>下载最新版本</p></body></html>
